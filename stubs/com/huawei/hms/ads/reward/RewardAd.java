// Stand-in for the HMS reward ad: it loads at once, and showing it unloads it and plays it through
// (opened, rewarded, then closed), or, where the viewer skips, closes it without a reward.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private static final String TAG = "RewardAd";
    /** The viewer's part: true closes the ad before the reward. */
    public static boolean viewerSkips = false;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        Log.i(TAG, "adId " + adId);
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        Log.i(TAG, "loadAd");
        loaded = true;
        listener.onRewardedLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * All callbacks fire before returning; with HMS they come as the viewer watches and closes the
     * ad.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        Log.i(TAG, "show");
        loaded = false;
        listener.onRewardAdOpened();
        if (!viewerSkips) {
            listener.onRewarded(new Reward());
        }
        listener.onRewardAdClosed();
    }
}

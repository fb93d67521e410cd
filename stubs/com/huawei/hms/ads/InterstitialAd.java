// Stand-in for the HMS interstitial ad: it loads at once, and showing it unloads it and plays it
// through (opened, then closed).
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        Log.i(TAG, "setAdId " + adId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded before returning; the HMS ad loads over the network and reports later.
     */
    public void loadAd(AdParam adParam) {
        Log.i(TAG, "loadAd");
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        Log.i(TAG, "show");
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}

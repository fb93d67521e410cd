// Stand-in for the HMS game float window: it only logs.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {

    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}

// Stand-in for the HMS ads SDK entry point (ad services are not rebuilt here).
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {

    public static void init(Context context) {
        Log.i("HwAds", "init");
    }
}

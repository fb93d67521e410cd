// Stand-in for the HMS billing entry point (ad, billing and sign-in services are not rebuilt here).
package com.huawei.hms.iap;

import android.content.Context;

public class Iap {

    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}

// Stand-in for the HMS resource loader: it keeps the context.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context context;

    public static void setmContext(Context value) {
        context = value;
    }
}

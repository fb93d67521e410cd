// Stand-in for the fineboost analytics agent: it sends nothing and logs each event with its properties.
package com.fineboost.sdk.dataacqu;

import android.content.Context;
import android.util.Log;

import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;

import java.util.Map;

public class YFDataAgent {
    private static final String TAG = "YFDataAgent";

    public static void init(Context context, AcquInitCallBack callBack) {
        Log.i(TAG, "init");
        callBack.onInitSuccess();
    }

    public static void trackEvents(String eventName, Map<String, Object> properties) {
        Log.i(TAG, "trackEvents " + eventName + " " + properties);
    }

    public static void trackUserSet(Map<String, Object> properties) {
        Log.i(TAG, "trackUserSet " + properties);
    }

    public static void trackUserSetOnce(Map<String, Object> properties) {
        Log.i(TAG, "trackUserSetOnce " + properties);
    }

    public static void flushData() {
        Log.i(TAG, "flushData");
    }
}

// Stand-in for the HMS update client: the check answers "no update" unless a test's own call sets
// an available update, and the update dialog is only logged.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";
    public static ApkUpgradeInfo availableUpdate = null;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i(TAG, "checkAppUpdate");
        Intent answer = new Intent();
        if (availableUpdate != null) {
            answer.putExtra("updatesdk_update_info", availableUpdate);
        }
        // Calls back before returning; HMS answers only after a network check.
        callBack.onUpdateInfo(answer);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i(TAG, "showUpdateDialog");
    }
}

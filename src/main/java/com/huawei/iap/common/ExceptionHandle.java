/*
 * Maps any billing failure to an int for the caller. An IapApiException gives its Status code; if
 * that status is resolvable, IapRequestHelper first starts its screen with REQ_CODE_RESOLUTION.
 * Any other exception gives -1.
 */
package com.huawei.iap.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Turns a failed billing call into its status code.
 */
public class ExceptionHandle {
    private static final String TAG = "ExceptionHandle";
    // Request code of a resolution, such as the sign-in that 60050 asks for.
    private static final int REQ_CODE_RESOLUTION = 6666;
    // The code for an exception that carries no status.
    private static final int SOLVED_FAILED = -1;

    /**
     * For an IapApiException, starts its status's resolution when it has one and returns its status
     * code; any other exception is logged and gives SOLVED_FAILED.
     */
    public static int handle(Activity activity, Exception e) {
        if (e instanceof IapApiException) {
            Status status = ((IapApiException) e).getStatus();
            Log.i(TAG, "returnCode: " + status.getStatusCode());
            if (status.hasResolution()) {
                // The screen is only started here, and its answer arrives later under request code
                // 6666. The status code is returned at once, without waiting for that answer.
                IapRequestHelper.startResolutionForResult(activity, status, REQ_CODE_RESOLUTION);
            }
            return status.getStatusCode();
        }
        Log.e(TAG, "unknown exception: " + e);
        return SOLVED_FAILED;
    }
}

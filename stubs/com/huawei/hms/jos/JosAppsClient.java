// Stand-in for the HMS game service client: init succeeds.
package com.huawei.hms.jos;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class JosAppsClient {
    /** A status code that the next init fails with, set only by a test's own call; 0 inits. */
    public static int nextInitFailure = 0;

    public Task<Void> init(AppParams appParams) {
        Log.i("JosAppsClient", "init");
        int code = nextInitFailure;
        nextInitFailure = 0;
        return new Task<>(null, code == 0 ? null : new ApiException(new Status(code)));
    }
}

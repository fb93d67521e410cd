// Stand-in for the HMS account manager (sign-in services are not rebuilt here). A sign-in result
// succeeds only when its Intent names an account in the "openId" extra.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthManager {
    /** The last account that signed in, or null. */
    public static AuthAccount signedInAccount = null;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        Log.i("AccountAuthManager", "parseAuthResultFromIntent " + openId);
        if (openId == null) {
            return new Task<>(null, new ApiException(new Status(1)));
        }
        signedInAccount = new AuthAccount(openId);
        return new Task<>(signedInAccount, null);
    }
}

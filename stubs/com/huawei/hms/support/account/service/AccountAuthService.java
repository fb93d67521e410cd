// Stand-in for the HMS sign-in service: its Intent asks for a sign-in screen that nothing here shows.
package com.huawei.hms.support.account.service;

import android.content.Intent;

public class AccountAuthService {

    public Intent getSignInIntent() {
        return new Intent("account.signIn");
    }
}

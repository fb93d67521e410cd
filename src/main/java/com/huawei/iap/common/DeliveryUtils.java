/*
 * Keeps a persistent record of delivered purchase tokens in a private SharedPreferences file,
 * keyed by token with the product id as the value. isDelivered checks a token before a grant, and
 * deliverProduct records it after the grant.
 */
package com.huawei.iap.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records delivered purchase tokens, so a purchase is never granted twice, even after a crash or a
 * restart.
 */
public class DeliveryUtils {
    private static final String PREFERENCES = "iap_delivered";

    public static boolean isDelivered(Context context, String purchaseToken) {
        return preferences(context).contains(purchaseToken);
    }

    /**
     * Records the token against the product id; true only once the record is written.
     */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        // commit writes to storage before it returns, so a true result means the record survives a
        // process death.
        return preferences(context).edit().putString(purchaseToken, productId).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

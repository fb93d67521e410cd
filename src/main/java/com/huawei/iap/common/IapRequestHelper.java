/*
 * Wraps each IapClient call the same way. It builds the request entity from the arguments, starts
 * the task, and routes the success value to callback.onSuccess and the exception to
 * callback.onFail. Callers therefore handle plain results and never touch tasks.
 * consumeOwnedPurchase takes no callback and only logs its outcome. startResolutionForResult
 * launches the screen that a Status resolves to, such as the checkout reached from a purchase
 * intent's status.
 */
package com.huawei.iap.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

/**
 * Builds each billing request, calls the IapClient and hands the task's result or exception to the
 * callback.
 */
public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";

    public static void isEnvReady(IapClient mClient, final IapApiCallback<IsEnvReadyResult> callback) {
        mClient.isEnvReady().addOnSuccessListener(callback::onSuccess).addOnFailureListener(callback::onFail);
    }

    public static void obtainProductInfo(IapClient iapClient, List<String> productIds, int type, final IapApiCallback<ProductInfoResult> callback) {
        ProductInfoReq req = new ProductInfoReq();
        // type is passed through unchanged as the price type, so the caller picks which kind of
        // product is queried.
        req.setPriceType(type);
        req.setProductIds(productIds);
        iapClient.obtainProductInfo(req).addOnSuccessListener(callback::onSuccess).addOnFailureListener(callback::onFail);
    }

    /**
     * Pass null as continuationToken for the first page.
     */
    public static void obtainOwnedPurchases(IapClient iapClient, int type, String continuationToken, final IapApiCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(type);
        // A null token asks for the first page. To read the next page, pass back the continuation
        // token from the previous result.
        req.setContinuationToken(continuationToken);
        iapClient.obtainOwnedPurchases(req).addOnSuccessListener(callback::onSuccess).addOnFailureListener(callback::onFail);
    }

    public static void createPurchaseIntent(IapClient iapClient, String productId, int type, final IapApiCallback<PurchaseIntentResult> callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        // The result only carries a Status. The caller still has to start its resolution with
        // startResolutionForResult to open the checkout.
        req.setProductId(productId);
        req.setPriceType(type);
        iapClient.createPurchaseIntent(req).addOnSuccessListener(callback::onSuccess).addOnFailureListener(callback::onFail);
    }

    /**
     * Starts the screen that the status resolves to, such as the checkout; the answer comes back to
     * the activity's onActivityResult with reqCode.
     */
    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        // hasResolution is checked first, so a status with nothing to show only logs, and no
        // onActivityResult arrives for reqCode.
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, reqCode);
            } catch (IntentSender.SendIntentException e) {
                // A failed send is only logged. The caller is not told, and no answer comes back
                // under reqCode.
                Log.e(TAG, "startResolutionForResult: " + e.getMessage());
            }
        } else {
            Log.e(TAG, "status has no resolution");
        }
    }

    public static void consumeOwnedPurchase(IapClient iapClient, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // Consuming the token lets the same product be bought again. The outcome is only logged,
        // so a caller cannot wait on it.
        req.setPurchaseToken(purchaseToken);
        iapClient.consumeOwnedPurchase(req)
                .addOnSuccessListener(result -> Log.i(TAG, "consumeOwnedPurchase success"))
                .addOnFailureListener(e -> Log.e(TAG, "consumeOwnedPurchase fail, " + e.getMessage()));
    }
}

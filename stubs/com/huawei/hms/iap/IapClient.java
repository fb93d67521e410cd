// Stand-in for the HMS billing client. It answers unpaid: its store lists only what a test's own call
// or the start's -Dprices puts in PRODUCTS, it owns only what a test puts in OWNED, and nothing here
// answers its checkout Intent. Each call is logged under this class's name.
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IapClient {
    private static final String TAG = "IapClient";
    /** The store's products: id to price. */
    public static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
    /** Owned, unconsumed purchases: purchase data to its signature. */
    public static final Map<String, String> OWNED = new LinkedHashMap<>();

    /**
     * Always ready; under HMS this fails when no account has signed in.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        Log.i(TAG, "isEnvReady");
        return new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq request) {
        Log.i(TAG, "obtainProductInfo " + request.getProductIds().size() + " ids");
        List<ProductInfo> products = new ArrayList<>();
        for (String id : request.getProductIds()) {
            if (PRODUCTS.containsKey(id)) {
                products.add(new ProductInfo(id, PRODUCTS.get(id)));
            }
        }
        return new Task<>(new ProductInfoResult(products), null);
    }

    /** One purchase a page; the continuation token is the next page's purchase data. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
        String token = request.getContinuationToken();
        Log.i(TAG, "obtainOwnedPurchases " + token);
        // Every entry in OWNED is listed, whatever price type the request set; HMS lists only
        // purchases of that type.
        List<String> data = new ArrayList<>(OWNED.keySet());
        int page = token == null ? 0 : data.indexOf(token);
        if (page < 0 || page >= data.size()) {
            return new Task<>(new OwnedPurchasesResult(Collections.emptyList(), Collections.emptyList(), null), null);
        }
        String next = page + 1 < data.size() ? data.get(page + 1) : null;
        return new Task<>(new OwnedPurchasesResult(Collections.singletonList(data.get(page)),
                Collections.singletonList(OWNED.get(data.get(page))), next), null);
    }

    /** Fails with 60051 for an owned product and with 1 for a product the store does not list. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq request) {
        String productId = request.getProductId();
        Log.i(TAG, "createPurchaseIntent " + productId);
        for (String data : OWNED.keySet()) {
            if (productId.equals(purchase(data).getProductId())) {
                return new Task<>(null, new IapApiException(new Status(60051)));
            }
        }
        if (!PRODUCTS.containsKey(productId)) {
            return new Task<>(null, new IapApiException(new Status(1)));
        }
        Intent checkout = new Intent("iap.checkout").putExtra("productId", productId);
        return new Task<>(new PurchaseIntentResult(new Status(0, checkout)), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq request) {
        Log.i(TAG, "consumeOwnedPurchase " + request.getPurchaseToken());
        OWNED.keySet().removeIf(data -> request.getPurchaseToken().equals(purchase(data).getPurchaseToken()));
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    /** Reads the checkout's answer from the extras; a missing return code reads as -1 (failed). */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    private static InAppPurchaseData purchase(String data) {
        try {
            return new InAppPurchaseData(data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

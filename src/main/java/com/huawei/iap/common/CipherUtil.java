/*
 * Checks that purchase data was signed by the store. doCheck rebuilds an RSA public key from its
 * Base64 X.509 encoding, then verifies a Base64 SHA256WithRSA signature over the UTF-8 bytes of
 * the content. getPublicKey hands out the PUBLIC_KEY value for callers to pass in as that key.
 */
package com.huawei.iap.common;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the store's signature of purchase data.
 */
public class CipherUtil {
    private static final String TAG = "CipherUtil";
    // The app's IAP public key from the AppGallery console.
    private static final String PUBLIC_KEY = "YOUR_IAP_PUBLIC_KEY";

    /**
     * True only when signature is a valid SHA256WithRSA signature of content under publicKey, a
     * Base64 X.509 key; any failure is false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            // A malformed key, bad Base64 or missing algorithm all throw into the catch, so a
            // false result does not say which input was at fault.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            // The content is hashed as UTF-8 bytes, so it must be the exact text that was signed,
            // byte for byte.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "doCheck: " + e);
            return false;
        }
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}

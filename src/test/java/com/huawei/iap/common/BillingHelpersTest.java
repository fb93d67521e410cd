/*
 * Runs the three billing helpers under Robolectric. It checks CipherUtil's signature check against
 * a freshly generated RSA key pair, DeliveryUtils' token record in shared preferences, and
 * ExceptionHandle's mapping of exceptions to codes together with the resolution screen it starts.
 */
package com.huawei.iap.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class BillingHelpersTest {

    @Test
    public void signatureCheckAcceptsOnlyTheSignedContentUnderItsKey() throws Exception {
        // A new key pair per run means no stored key is needed. The public key's getEncoded form
        // is the X.509 encoding that doCheck expects once it is Base64-encoded.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update("{\"purchaseToken\":\"t1\"}".getBytes(StandardCharsets.UTF_8));
        String sign = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);

        assertTrue(CipherUtil.doCheck("{\"purchaseToken\":\"t1\"}", sign, key));
        // Changing one character of the content must fail. The same signature checked under
        // getPublicKey's key, instead of the one it was made with, must fail too.
        assertFalse(CipherUtil.doCheck("{\"purchaseToken\":\"t2\"}", sign, key));
        assertFalse(CipherUtil.doCheck("{\"purchaseToken\":\"t1\"}", sign, CipherUtil.getPublicKey()));
    }

    @Test
    public void deliveredTokenStaysDeliveredAcrossARestart() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(DeliveryUtils.isDelivered(context, "t1"));
        assertTrue(DeliveryUtils.deliverProduct(context, "iap_coin_1", "t1"));
        // Reading the named preferences file directly shows the token was written to the file a
        // relaunch reads, and not just held in memory.
        assertTrue(context.getSharedPreferences("iap_delivered", Context.MODE_PRIVATE).contains("t1"));
        assertTrue(DeliveryUtils.isDelivered(context, "t1"));
        assertFalse(DeliveryUtils.isDelivered(context, "t2"));
    }

    @Test
    public void exceptionHandleStartsTheResolutionAndGivesTheStatusCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent signIn = new Intent("account.signIn");
        // A status built with an intent has a resolution, so handle must start that intent and
        // still return 60050. The next assert finds the intent as the started activity.
        assertEquals(60050, ExceptionHandle.handle(activity, new IapApiException(new Status(60050, signIn))));
        assertEquals(signIn, shadowOf(activity).getNextStartedActivity());
        assertEquals(60051, ExceptionHandle.handle(activity, new IapApiException(new Status(60051))));
        // A plain exception must give the SOLVED_FAILED code, which here is only asserted to be
        // non-zero.
        assertFalse(0 == ExceptionHandle.handle(activity, new IllegalStateException("no status")));
    }
}

/*
 * Tells whether the installed package was signed with the expected certificate, and blocks the
 * game if not. check hashes the first signing certificate with SHA-1, formats the digest as
 * colon-separated upper-case hex and compares it with the constructor's string, ignoring case.
 * showCheckErrorTips shows a dialog whose only button ends the process.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.patastudio.crazycooking.huawei.R;

import java.security.MessageDigest;

/**
 * Compares the SHA-1 fingerprint of the installed package's signing certificate with the expected
 * one, written as upper-case hex byte pairs joined by ':'.
 */
public class SignCheck {
    private static final String TAG = "SignCheck";
    private final Context context;
    private final String sign;

    public SignCheck(Context context, String sign) {
        this.context = context;
        this.sign = sign;
    }

    /**
     * No certificate or an empty expected fingerprint fails the check.
     */
    public boolean check() {
        String fingerprint = getCertificateSHA1Fingerprint();
        Log.i(TAG, "fingerprint " + fingerprint);
        // The null and empty checks run before the comparison, so a missing fingerprint or
        // expected value gives false instead of throwing. equalsIgnoreCase lets a lower-case
        // expected string match.
        return fingerprint != null && sign != null && !sign.isEmpty() && sign.equalsIgnoreCase(fingerprint);
    }

    private String getCertificateSHA1Fingerprint() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every pair except the first, so the 20 digest bytes give 20
                // pairs and 19 colons.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // %02X pads to two digits, so a byte of 5 prints as 05 and a byte of -1 prints as
                // FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e(TAG, "fingerprint: " + e);
            return null;
        }
    }

    public void showCheckErrorTips() {
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)//设置标题的图片
                .setTitle("签名校验失败")//设置对话框的标题
                .setMessage("安装包签名错误，请从官方渠道下载游戏。")//设置对话框的内容
                .setCancelable(false)
                .setPositiveButton("退出游戏", (dialog, which) -> {
                    // Cancelling is off and this is the only button, so the dialog ends only when
                    // the process is killed.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }).show();
    }
}

/*
 * Drives AppActivity under Robolectric through the static entry points the game script calls.
 * Results are read back from what the activity logs, shows, starts or returns. Each test starts
 * from launch, which resets the static state and builds a fresh activity, so earlier tests leave
 * nothing behind. Helpers match or count log lines per tag, drain the main looper so posted work
 * runs, pick the next screen started for a request code, answer it, and fetch the latest dialog.
 * The SDK classes are steered through static fields that decide what their next call returns or
 * fails with.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

/**
 * The jobs of AppActivity, called as the game script calls them, on the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Purchase JSON used both as an owned purchase and as checkout data. Tests make a second token
     * by replacing t1 with t2.
     */
    private static final String PURCHASE = "{\"productId\":\"iap_coin_1\",\"purchaseToken\":\"t1\",\"purchaseState\":0}";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        // AppActivity keeps its state in static fields, which outlive any one activity instance,
        // so every one is reset before a new activity is built.
        AppActivity.mOnceInitFlag = true;
        AppActivity.mUserOnUserAgreedFlag = false;
        AppActivity.hasInit = false;
        AppActivity.mIAPStatus = 0;
        AppActivity.mSNSLoginStatus = 0;
        AppActivity.mSNSOpenID = "0";
        AppActivity.mTrackId = "";
        AppActivity.mRewardAd = null;
        AppActivity.mInterstitialAd = null;
        AppActivity.sVideoADPlayStatus = 0;
        // The IapClient, AccountAuthManager, RewardAd and AppUpdateClient statics persist across
        // tests the same way. After clearing, one product with its price is put back, and the
        // pricing and buying tests rely on it.
        IapClient.PRODUCTS.clear();
        IapClient.OWNED.clear();
        AccountAuthManager.signedInAccount = null;
        RewardAd.viewerSkips = false;
        AppUpdateClient.availableUpdate = null;
        IapClient.PRODUCTS.put("iap_coin_1", "¥6.00");
        start();
    }

    /**
     * Runs the full setup lifecycle. Calling it again acts as a fresh launch with whatever statics
     * the test has set.
     */
    private void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Matches the whole message exactly, so a search for "init" is not satisfied by "init
     * success".
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    /**
     * Counting lets a test prove an action ran exactly once, as with the ads init after three
     * consent calls.
     */
    private static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    /**
     * Runs every task queued on the main looper, so work posted from another thread or from a
     * callback has run before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started for requestCode; a stray sign-in from the 3 s timer is passed over. */
    private Intent started(int requestCode) {
        // Each poll removes the launch from the queue. Calling started twice for the same code
        // therefore looks for a second launch, and launches polled past on the way are gone for
        // later calls.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode == requestCode) {
                return next.intent;
            }
        }
        // Returns null when no launch for that code is left in the queue.
        return null;
    }

    private void answer(int requestCode, Intent data) throws Exception {
        // The data is fed back as the started screen's answer for requestCode, and the looper is
        // drained so the handling it posts has run.
        Launcher.answer(activity, requestCode, data);
        idle();
    }

    private static AlertDialog dialog() {
        // Idling first lets a dialog posted to the main thread be built before the latest one is
        // read.
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void launchInitsServicesAndRestoresEveryPageOfOwnedPurchases() {
        // Launch alone must reach the game service init, the float window, the update check and
        // the billing readiness check.
        assertTrue(logged("JosAppsClient", "init"));
        assertTrue(logged("BuoyClient", "showFloatWindow"));
        assertTrue(logged("AppUpdateClient", "checkAppUpdate"));
        assertTrue(logged("IapClient", "isEnvReady"));

        String second = PURCHASE.replace("t1", "t2");
        IapClient.OWNED.put(PURCHASE, "sig1");
        IapClient.OWNED.put(second, "sig2");
        // The log is cleared and the activity relaunched, so only this launch's restore is logged.
        // The expected lines show a first request with no token followed by a second request.
        ShadowLog.clear();
        start();
        assertTrue(logged("IapClient", "obtainOwnedPurchases null"));
        assertTrue(logged("IapClient", "obtainOwnedPurchases " + second));
        // Both pages reach the signature check, which no purchase passes without the app's key.
        assertEquals(2, count("HUAWEI:", "delivery: error 2"));
    }

    @Test
    public void secondInstanceThatIsNotTaskRootDoesNotInit() {
        ShadowLog.clear();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // An instance that is not the task root stands for a relaunch on top of a running game, so
        // it must skip init. The static entry points still work, as PostMsg shows.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertFalse(logged("JosAppsClient", "init"));
        AppActivity.PostMsg("still the first");
        assertEquals("still the first", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Answers any query with one row whose last column holds trackId, so a test can set the track
     * JSON before launch. It is registered under the authority that AppActivity reads.
     */
    public static class TrackProvider extends ContentProvider {
        static String trackId;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"a", "enter", "installed", "download", "track"});
            cursor.addRow(new Object[] {"", "1", "2", "3", trackId});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void trackIdNeedsEveryJsonKeyAndMarksInstallSourceAsAds() {
        Robolectric.setupContentProvider(TrackProvider.class, "com.huawei.appmarket.commondata");
        TrackProvider.trackId = "{\"channel\":\"c\",\"callback\":\"b\",\"taskid\":1,\"subTaskId\":2}";
        start();
        // This JSON lacks RTAID, so the track id must come back empty. Adding that key makes the
        // same text come back verbatim.
        assertEquals("", AppActivity.GetPlatformTrackID());

        TrackProvider.trackId = "{\"channel\":\"c\",\"callback\":\"b\",\"taskid\":1,\"subTaskId\":2,\"RTAID\":3}";
        start();
        assertEquals(TrackProvider.trackId, AppActivity.GetPlatformTrackID());
        // Once a track id has been read, the install source in user properties becomes huawei_ads.
        // The analytics test shows organic for the opposite case.
        AppActivity.ThinkingAnalyticsTrackEvent("user_set", "{}", 2);
        assertTrue(logged("YFDataAgent", "trackUserSet {game_installs_2=huawei_ads}"));
    }

    @Test
    public void consentInitsAdsAndAnalyticsOnceThenFloatWindowFollowsResumeAndPause() {
        // Three agreeing values in a row still init ads and analytics only once, so the init is
        // guarded against repeats.
        AppActivity.UserOnUserAgreed("agree");
        AppActivity.UserOnUserAgreed("agree_first");
        AppActivity.UserOnUserAgreed("agree_start");
        assertEquals(1, count("HwAds", "init"));
        assertEquals(1, count("YFDataAgent", "init"));
        assertEquals(1, AppActivity.getAndroidHasInterstitial());
        assertEquals(1, AppActivity.GetVideoADStatus());

        // After consent, pause and resume hide and show the float window, and the process is not
        // killed.
        ShadowLog.clear();
        controller.pause();
        assertTrue(logged("BuoyClient", "hideFloatWindow"));
        controller.resume();
        assertTrue(logged("BuoyClient", "showFloatWindow"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anyOtherConsentValueEndsTheProcessWithoutAds() {
        // Any value other than the agreeing ones kills the process. Pausing afterwards must not
        // touch the float window either.
        AppActivity.UserOnUserAgreed("disagree");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(logged("HwAds", "init"));
        ShadowLog.clear();
        controller.pause();
        assertFalse(logged("BuoyClient", "hideFloatWindow"));
    }

    @Test
    public void signInFetchesThePlayer() throws Exception {
        assertEquals("huawei", AppActivity.GetSNSOpenType());
        // Sign-in starts a screen for request 1002, and the login status polls as 0 until that
        // screen is answered.
        AppActivity.SNSLogin();
        assertNotNull(started(1002));
        assertEquals(0, AppActivity.GetSNSLoginStatus());
        // An answer carrying openId counts as success: status 1 and the id become readable. A
        // second SNSLogin while signed in keeps status 1.
        answer(1002, new Intent().putExtra("openId", "player-1"));
        assertEquals(1, AppActivity.GetSNSLoginStatus());
        assertEquals("player-1", AppActivity.GetSNSOpenID());
        assertTrue(AppActivity.IsSNSLogin());
        AppActivity.SNSLogin();
        assertEquals(1, AppActivity.GetSNSLoginStatus());
    }

    @Test
    public void failedSignInShowsADialogThatOnlyRetriesOrExits() throws Exception {
        AppActivity.SNSLogin();
        // An answer without openId is a failure and polls as 2.
        answer(1002, new Intent());
        assertEquals(2, AppActivity.GetSNSLoginStatus());
        AlertDialog dialog = dialog();
        assertEquals("游戏登录失败", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The sign-in launched so far is removed from the queue first, so the next started(1002)
        // can only find the one the retry button starts.
        started(1002);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(started(1002));
        // The negative button must kill the process. With cancelling off, the two buttons are the
        // only ways out of the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pricesComeFromTheStoreOnlyForListedProducts() {
        // Only ids in IapClient.PRODUCTS get a price. Any other id gives an empty string, not
        // null.
        assertEquals("¥6.00", AppActivity.GetIAPLocalInfo("iap_coin_1"));
        assertEquals("", AppActivity.GetIAPLocalInfo("iap_coin_2"));
    }

    @Test
    public void buyReachesTheCheckoutAndAnUnpaidResultPollsFailure() throws Exception {
        // Billing status polls 0 while the checkout for request 4002 is open.
        AppActivity.DoBilling("iap_coin_1", "coins", 0, "6", "");
        assertEquals("iap.checkout", started(4002).getAction());
        assertEquals(0, AppActivity.GetBillingStatus());
        ShadowLog.clear();
        // An answer without purchase data fails as 2. The activity then queries owned purchases
        // from the first page, with no token.
        answer(4002, new Intent());
        assertEquals(2, AppActivity.GetBillingStatus());
        assertTrue(logged("IapClient", "obtainOwnedPurchases null"));
    }

    @Test
    public void buyFailuresAndBadSignaturesDeliverNothing() throws Exception {
        // A product missing from the catalogue fails straight away, before any checkout opens.
        AppActivity.DoBilling("iap_unlisted", "", 0, "", "");
        assertEquals(2, AppActivity.GetBillingStatus());

        AppActivity.DoBilling("iap_coin_1", "coins", 0, "6", "");
        // returnCode 0 with a forged signature reaches delivery but fails the signature check, so
        // nothing is granted.
        answer(4002, new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", PURCHASE).putExtra("inAppDataSignature", "forged"));
        assertEquals(2, AppActivity.GetBillingStatus());
        assertTrue(logged("HUAWEI:", "delivery: error 2"));

        ShadowLog.clear();
        AppActivity.DoBilling("iap_coin_1", "coins", 0, "6", "");
        // A non-zero returnCode and a null Intent both fail as 2. Neither leads to an
        // owned-purchases query, unlike the empty answer above.
        answer(4002, new Intent().putExtra("returnCode", 7));
        assertEquals(2, AppActivity.GetBillingStatus());
        AppActivity.DoBilling("iap_coin_1", "coins", 0, "6", "");
        answer(4002, null);
        assertEquals(2, AppActivity.GetBillingStatus());
        assertFalse(logged("IapClient", "obtainOwnedPurchases null"));

        // 60051: an owned purchase of the product is delivered instead of bought again.
        IapClient.OWNED.put(PURCHASE, "sig1");
        AppActivity.DoBilling("iap_coin_1", "coins", 0, "6", "");
        assertEquals(0, AppActivity.GetBillingStatus());
        assertTrue(logged("IapClient", "obtainOwnedPurchases null"));
        assertTrue(logged("HUAWEI:", "delivery: error 2"));
        // An empty bridge log shows the script was never told of a purchase, since no signature
        // passed.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void purchaseCallbackEscapesTheProductIdForTheScript() {
        // The product id is placed inside a JavaScript string literal, so quotes and backslashes
        // are escaped. A null id prints as the word null inside the quotes.
        AppActivity.DoBillingCallBack("a\"b\\c", "t1");
        AppActivity.DoBillingCallBack(null, "t2");
        // The looper is drained first, because the asserts need the posted script calls to have
        // run.
        idle();
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "IAPSuccessCallBack(\"a\\\"b\\\\c\");"));
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "IAPSuccessCallBack(\"null\");"));
    }

    @Test
    public void rewardVideoPollsOneAfterARewardAndTwoAfterASkip() {
        // Before consent no reward ad is loaded, so playing one leaves the play status at 0.
        assertEquals(0, AppActivity.GetVideoADStatus());
        AppActivity.PlayVideoAD();
        assertEquals(0, AppActivity.GetVideoADPlayStatus());

        AppActivity.UserOnUserAgreed("agree");
        assertEquals(1, AppActivity.GetHasVideo());
        assertEquals(1, AppActivity.GetVideoADStatus());
        // A completed view polls 1, and the video status stays 1, so another ad is ready.
        AppActivity.PlayVideoAD();
        assertEquals(1, AppActivity.GetVideoADPlayStatus());
        assertEquals(1, AppActivity.GetVideoADStatus());

        // With viewerSkips set, the next view ends without a reward and polls 2.
        RewardAd.viewerSkips = true;
        AppActivity.PlayVideoAD();
        assertEquals(2, AppActivity.GetVideoADPlayStatus());
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndLoadsTheNext() {
        // Before consent there is no interstitial, so the call shows nothing.
        AppActivity.GoogleShowInterstitial(1);
        assertFalse(logged("InterstitialAd", "show"));
        AppActivity.UserOnUserAgreed("agree");
        AppActivity.GoogleShowInterstitial(1);
        assertTrue(logged("InterstitialAd", "show"));
        // There are two loads, one at consent and one right after the show, so the next call finds
        // an ad loaded.
        assertEquals(2, count("InterstitialAd", "loadAd"));
        assertTrue(AppActivity.mInterstitialAd.isLoaded());
    }

    @Test
    public void analyticsSendsEachEventTypeAndNothingForAMissingKey() {
        // A product_buy with every required key is sent with its typed values and then flushed at
        // once.
        AppActivity.ThinkingAnalyticsTrackEvent("product_buy",
                "{\"shop_id\":\"s\",\"product_name\":\"n\",\"product_desc\":\"d\",\"amount\":6,\"is_first_pay\":true}", 0);
        assertTrue(ShadowLog.getLogsForTag("YFDataAgent").stream().anyMatch(log -> log.msg.startsWith("trackEvents product_buy")
                && log.msg.contains("amount=6") && log.msg.contains("is_first_pay=true")));
        assertTrue(logged("YFDataAgent", "flushData"));
        AppActivity.ThinkingAnalyticsTrackEvent("user_set", "{}", 2);
        // Type 2 sends a user_set with game_installs_2, and type 3 sends a set-once with
        // game_installs_1. organic is the source when no track id was read.
        assertTrue(logged("YFDataAgent", "trackUserSet {game_installs_2=organic}"));
        AppActivity.ThinkingAnalyticsTrackEvent("user_setOnce", "{}", 3);
        assertTrue(logged("YFDataAgent", "trackUserSetOnce {game_installs_1=organic}"));

        ShadowLog.clear();
        // A product_buy missing keys, and a user_set sent with the set-once type, must both
        // produce no analytics call at all.
        AppActivity.ThinkingAnalyticsTrackEvent("product_buy", "{\"shop_id\":\"s\"}", 0);
        AppActivity.ThinkingAnalyticsTrackEvent("user_set", "{}", 3);
        assertTrue(ShadowLog.getLogsForTag("YFDataAgent").isEmpty());
    }

    @Test
    public void levelAndPayLogsPrintTheirValues() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a throwing call cannot
        // leave later tests printing into it.
        System.setOut(new PrintStream(printed, true));
        try {
            AppActivity.umengOnEventValue("event", "key", "value", 3);
            AppActivity.umengStartLv("lv-start");
            AppActivity.umengFailLv("lv-fail", "why");
            AppActivity.umengFinishLv("lv-finish");
            AppActivity.umengSetPlayerLevel(12);
            AppActivity.umengPay(6.5f, "gems", 60);
            AppActivity.umengUse("coin", 7);
        } finally {
            System.setOut(out);
        }
        // The newlines on both sides of the search make each value appear on a line of its own.
        for (String value : new String[] {"event", "key", "value", "3", "lv-start", "lv-fail", "lv-finish", "12", "6.5", "gems", "60", "coin", "7"}) {
            assertTrue(value, printed.toString().contains("\n" + value + "\n"));
        }
    }

    @Test
    public void signatureCheckComparesTheCertificateFingerprint() {
        // The packaged certificate does not match this fingerprint, so setting it must raise the
        // blocking tips dialog.
        AppActivity.SetGameSignInfo("70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF");
        AlertDialog tips = dialog();
        assertEquals("签名校验失败", shadowOf(tips).getTitle().toString());
        assertFalse(shadowOf(tips).isCancelable());

        // Fixed certificate bytes are put into the package info so the fingerprint is known. The
        // same value in lower case passes, while a changed last digit or an empty string fails.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature("010203")};
        assertTrue(new SignCheck(activity, "70:37:80:71:98:c2:2a:7d:2b:08:07:37:1d:76:37:79:a8:4f:df:cf").check());
        assertFalse(new SignCheck(activity, "70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CE").check());
        assertFalse(new SignCheck(activity, "").check());
    }

    @Test
    public void platformInfo() throws InterruptedException {
        assertEquals(Locale.getDefault().getLanguage(), AppActivity.GetCurrentPlatformLanguage());
        assertEquals(Locale.getDefault().getCountry(), AppActivity.GetCurrentPlatformCountry());
        String id = AppActivity.GetPlatformUniqueID();
        // The unique id is huawei, then 32 lower-case hex digits, then a decimal number, and a
        // second call returns the same id.
        assertTrue(id.matches("huawei[0-9a-f]{32}\\d+"));
        assertEquals(id, AppActivity.GetPlatformUniqueID());
        assertEquals("huawei", AppActivity.GetAndroidChannel());
        assertEquals("huawei", AppActivity.GetPlatformChannel());
        assertEquals("huawei_1.0.0", AppActivity.GetPlatformVersion());
        assertEquals("", AppActivity.GetPlatformTrackID());
        assertEquals(1, AppActivity.GetAndroidCanSyncData());
        assertEquals("", AppActivity.GetVivoChannelInfo());
        // The OAID arrives asynchronously, so the test polls up to 50 times at 20 ms, about one
        // second, before asserting it is set.
        for (int i = 0; i < 50 && AppActivity.GetPlatformOAID().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertFalse(AppActivity.GetPlatformOAID().isEmpty());
    }

    @Test
    public void webPagesOpenInWebViewActivityOrAnotherApp() {
        // An https address opens in WebViewActivity. Building that activity from the started
        // intent shows it loads the same address.
        AppActivity.GoogleOpenUrl("https://studio.example/news.html");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = (WebView) shadowOf(page).getContentView();
        assertEquals("https://studio.example/news.html", shadowOf(view).getLastLoadedUrl());

        AppActivity.GoogleOpenAgeUrl();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The age page goes through the static webURL, which WebViewActivity reads at creation.
        assertEquals(AppActivity.mAgeUrl, AppActivity.webURL);

        AppActivity.GoogleOpenUrl2("https://studio.example/");
        Intent view2 = shadowOf(activity).getNextStartedActivity();
        // GoogleOpenUrl2 hands the address to another app with ACTION_VIEW. A null address must
        // not throw.
        assertEquals(Intent.ACTION_VIEW, view2.getAction());
        AppActivity.GoogleOpenUrl2(null);
    }

    @Test
    public void shareSendsTheTextAndLikeOpensTheDetailPage() {
        // Share sends plain text through ACTION_SEND, and like opens the store's detail page for
        // this package name.
        AppActivity.GoogleShare();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("天天爱烹饪"));
        AppActivity.GoogleLike();
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.huawei.appmarket.intent.action.AppDetail", like.getAction());
        assertEquals("com.patastudio.crazycooking.huawei", like.getStringExtra("APP_PACKAGENAME"));
    }

    @Test
    public void exitDialogIgnoresOutsideTouchesAndCancels() {
        AppActivity.GoogleExitGame();
        AlertDialog exit = dialog();
        assertEquals("是否退出游戏？", shadowOf(exit).getTitle().toString());
        // The exit dialog ignores touches outside it. Its negative button closes it without
        // finishing the activity.
        assertFalse(shadowOf(exit).isCancelableOnTouchOutside());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void messagesShowAsToastsFromAnyThread() throws InterruptedException {
        // PostMsg is called off the main thread, so the toast only exists once the looper has been
        // drained.
        Thread thread = new Thread(() -> AppActivity.PostMsg("from the script"));
        thread.start();
        thread.join();
        idle();
        assertEquals("from the script", ShadowToast.getTextOfLatestToast());
        // Stopping the activity shows a toast saying the game was moved to the background.
        controller.pause().stop();
        idle();
        assertEquals("《天天爱烹饪》被切换到了后台！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDialogShowsOnlyForAnUpgradeInfo() throws InterruptedException {
        assertFalse(logged("AppUpdateClient", "showUpdateDialog"));
        // The update dialog shows only once an upgrade info is returned. delayCheckUpdate runs the
        // check after a delay, so the test polls for the log.
        AppUpdateClient.availableUpdate = new ApkUpgradeInfo();
        AppActivity.delayCheckUpdate(1);
        for (int i = 0; i < 50 && !logged("AppUpdateClient", "showUpdateDialog"); i++) {
            Thread.sleep(20);
        }
        assertTrue(logged("AppUpdateClient", "showUpdateDialog"));
    }

    @Test
    public void gameServiceInitRetriesOn907135003AndIgnores7002() {
        ShadowLog.clear();
        // An init failure with 907135003 must be followed by a second init that succeeds, logged
        // exactly once.
        JosAppsClient.nextInitFailure = 907135003;
        AppActivity.gameInit();
        assertTrue(logged("hwLogin", "init statusCode=907135003"));
        assertEquals(1, count("hwLogin", "init success"));

        // A failure with 7002 is only logged: no further success appears, and the activity is not
        // finished.
        JosAppsClient.nextInitFailure = 7002;
        AppActivity.gameInit();
        assertEquals(1, count("hwLogin", "init success"));
        assertFalse(activity.isFinishing());
    }
}

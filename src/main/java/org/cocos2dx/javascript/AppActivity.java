/*
 * Connects the Cocos2d-x game in this activity to Huawei Mobile Services: game init with sign-in,
 * in-app purchases, interstitial and rewarded ads, update checks, install-source lookup and
 * analytics. Its public static methods work on shared static state held by one activity instance.
 * Many report results by setting status fields that matching getters return, so callers poll
 * rather than receive callbacks; DoBillingCallBack is the one place that pushes a JavaScript call
 * back into the engine. onCreate starts init, IAP and ID lookups. Ads and the data agent start
 * only after UserOnUserAgreed gets an agreeing string. Sign-in and purchase flows finish in
 * onActivityResult, keyed by request codes 1002 and 4002.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.iap.common.CipherUtil;
import com.huawei.iap.common.DeliveryUtils;
import com.huawei.iap.common.ExceptionHandle;
import com.huawei.iap.common.IapApiCallback;
import com.huawei.iap.common.IapRequestHelper;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.patastudio.crazycooking.huawei.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "HUAWEI:";
    /**
     * The one activity that every static method uses as context and as UI-thread host. onCreate
     * sets it only when this activity is the task root.
     */
    private static Cocos2dxActivity mInstance;
    public static IapClient mIapClient = null;
    /**
     * Stays true until the first agreeing call to UserOnUserAgreed, so ad and data-agent setup
     * runs at most once per process.
     */
    public static boolean mOnceInitFlag = true;
    /**
     * Becomes true on the first agreeing string. The float-window show and hide methods do nothing
     * until then.
     */
    public static boolean mUserOnUserAgreedFlag = false;
    //是否弹窗
    public static int mHasInterstitial = 1;
    /**
     * Set to true as soon as gameInit has issued its async init request, before the result is
     * known. showFloatWindowNewWay uses it to decide whether to call gameInit again.
     */
    public static boolean hasInit = false;
    public static int mHasVideo = 1;//是否播放视频
    /**
     * DoBilling resets this to 0. deliverProduct, a failed createPurchaseIntent and
     * onActivityResult then move it to 1 or 2 for GetBillingStatus to report.
     */
    public static int mIAPStatus = 0;//0未执行；1成功；2失败
    //登录状态
    public static int mSNSLoginStatus = 0;//0未操作；1成功；2失败 
    //OPENID
    public static String mSNSOpenID = "0";
    //渠道标识
    public static String mSNSOpenType = "huawei";
    //TokenID
    public static String mSNSTokenID = "0";
    //商品列表
    public static Map<String,ProductInfo> mSkuDetailsMap = null;
    //当前购买商品
    public static String mIapStr = null;
    //ADID
    public static String mADID = "0";
    //渠道ID
    public static String mAndroidChannel = "huawei";
    //TrackId
    public static String mTrackId = "";

    // 防沉迷提示框
    public static String mAgeUrl = "https://studio.example/age/agehuawei.html";

    // 视频广告状态
    public static int sVideoADStatus = 0;// 0=没准备好，1=准备好
    /**
     * PlayVideoAD resets this to 0. The listener passed in rewardAdShow sets it on close or show
     * failure.
     */
    public static int sVideoADPlayStatus = 0;// 0=未播放，1=播放完成, 2=播放未完成或失败 
    // 视频广告ID
    private static final String mRewardAdID = "YOUR_REWARD_AD_ID";
    /**
     * Created the first time loadRewardAd runs, then reused for every later reload.
     */
    public static RewardAd mRewardAd;
    /**
     * onRewarded sets this flag. onRewardAdClosed reads and clears it to choose play status 1
     * (rewarded) or 2 (closed without reward).
     */
    public static boolean hasVideoReward = false;

    //AppGallery 安装来源查询
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    /**
     * Column index of the track ID. getTrackId reads it only when the cursor has more than 4
     * columns, that is, at least 5.
     */
    private static final int INDEX_TRACKID = 4;
    /**
     * App-market content provider queried in getTrackId, with this app's package name as the only
     * selection argument.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    //OAID
    public static String mOAID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // 非任务栈根时不重复初始化
        if (!isTaskRoot()) {
            return;
        }
        // Both static references must be set before the calls below, because gameInit,
        // queryIsReady, initIAP and the later static helpers all go through mInstance or mContext.
        mInstance = this;
        mContext = this;
        gameInit();
        queryIsReady();
        initIAP();
        getTrackId("com.patastudio.crazycooking.huawei");
        getOAID();
    }

    //OAID
    private void getOAID() {
        // Fetches the ID on a new background thread. Until it finishes, or if it throws
        // IOException, mOAID stays the empty string.
        new Thread() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());

                    if (null != info) {
                        Log.i("TAG", "info id=" + info.getId() + ", isLimitAdTrackingEnabled=" + info.isLimitAdTrackingEnabled());
                        mOAID = info.getId();
                    }
                } catch (IOException e) {
                    Log.i("TAG", "getAdvertisingIdInfo Exception: " + e.toString());
                }
            }
        }.start();
    }

    /**
     * Returns the empty string until the background fetch in getOAID has stored an ID.
     */
    public static String GetPlatformOAID() {
        return mOAID;
    }

    //TrackID
    private String getTrackId(String packageName) {
        Uri uri = Uri.parse(PROVIDER_URI);
        Cursor cursor = null;
        String trackId = null;
        // Any exception during the query or the column reads is swallowed and leaves trackId null;
        // the finally block still closes the cursor.
        try {
            cursor = this.getContentResolver().query(uri, null, null, new String[] {packageName}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                Log.i(TAG, "packageName= " + packageName);
                // Older providers return fewer columns. With 5 or more columns the four time and
                // ID values are logged and the track ID is taken from index 4.
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    Log.i(TAG, "enter AppGallery time = " + cursor.getString(INDEX_ENTER_AG_TIME));
                    Log.i(TAG, "installed time = " + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    Log.i(TAG, "download time = " + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.i(TAG, "track id = " + cursor.getString(INDEX_TRACKID));
                    trackId = cursor.getString(INDEX_TRACKID);
                }
                else {
                    Log.e(TAG, "AppGallery not support");
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The raw value is stored in mTrackId only if it parses as JSON with channel, callback,
        // taskid, subTaskId and RTAID keys. getString and get throw JSONException on a missing
        // key, which skips the assignment.
        if(!TextUtils.isEmpty(trackId)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(trackId);
                Log.i(TAG, "json channel id = " + jsonObject.getString("channel"));
                Log.i(TAG, "json callback = " + jsonObject.get("callback"));
                Log.i(TAG, "json taskid = " + jsonObject.get("taskid"));
                Log.i(TAG, "json subTaskId = " + jsonObject.get("subTaskId"));
                Log.i(TAG, "json RTAID = " + jsonObject.get("RTAID"));                
                mTrackId = trackId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns the raw provider value even when JSON parsing failed. onCreate ignores the
        // return value and relies on mTrackId instead.
        return trackId;
    }

    /**
     * An empty result means no valid track ID was found. ThinkingAnalyticsTrackEvent uses this
     * emptiness to label the install source.
     */
    public static String GetPlatformTrackID() {
        return mTrackId;
    }

    /**
     * Static handoff for WebViewActivity, set just before GoogleOpenUrl or GoogleOpenAgeUrl starts
     * that activity.
     */
    public static String webURL = "";

    /**
     * Only "agree", "agree_first" and "agree_start" continue the game; any other string kills the
     * process. A null argument throws NullPointerException at equals.
     */
    public static void UserOnUserAgreed(String str) {
        if(str.equals("agree") || str.equals("agree_first") || str.equals("agree_start")) {
            mUserOnUserAgreedFlag = true;
            if(mOnceInitFlag) {
                mOnceInitFlag = false;
                // The ads SDK is initialized before the interstitial and rewarded ads below are
                // created and loaded.
                HwAds.init(mInstance);

                initInterstitialAd();

                //视频广告预加载
                loadRewardAd();

                //OpenSDK
                mInstance.runOnUiThread(new Runnable() {  
                    @Override  
                    public void run() {  
                        // The data agent is initialized on the UI thread. Both of its callbacks
                        // are empty, so an init failure is silently ignored.
                        YFDataAgent.init(mInstance, new AcquInitCallBack() {
                            @Override
                            public void onInitSuccess() {
                            }

                            @Override
                            public void onInitFailed(String message) {
                            }
                        });
                    }  
                });
            }
        } else {
            //退出游戏
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Dispatches on type: 0 handles only "product_buy", 2 only "user_set", 3 only "user_setOnce".
     * Any other type or name does nothing. A missing JSON key throws JSONException, which is
     * printed, and the event is not sent.
     */
    public static void ThinkingAnalyticsTrackEvent(String eventName, String eventJsonStr, int type) {
        try
		{
    		System.out.println("---*** ThinkingAnalyticsTrackEvent ***---");
    		System.out.println("---*** eventName:" + eventName + "\neventJsonStr:" + eventJsonStr+"\ntype:"+type+"***---");
            if (0 == type) {
                // 购买事件
                if (eventName.equals("product_buy")) {
                    // All five keys must be present with the right types, since getString, getInt
                    // and getBoolean throw on missing or mismatched values.
                    JSONObject jsonObject = new JSONObject(eventJsonStr);
                    String shop_id = jsonObject.getString("shop_id");
                    String product_name = jsonObject.getString("product_name");
                    String product_desc = jsonObject.getString("product_desc");
                    int amount = jsonObject.getInt("amount");
                    boolean is_first_pay = jsonObject.getBoolean("is_first_pay");

                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("shop_id", shop_id);
                    properties.put("product_name", product_name);
                    properties.put("product_desc", product_desc);
                    properties.put("amount", amount);
                    properties.put("is_first_pay", is_first_pay);
                    YFDataAgent.trackEvents("product_buy", properties);
                    // Flushes right after tracking the purchase event, so it is sent without
                    // waiting for a later batch.
                    YFDataAgent.flushData();
                }
            }else if(2 == type){
				if (eventName.equals("user_set")){
					String source = "";
					// Install source comes from the track ID. A non-empty mTrackId gives
					// "huawei_ads"; an empty one, for example on a direct install, gives
					// "organic".
					if (mTrackId.length() > 0)
						source =  "huawei_ads";
					else
						source =  "organic";
						
					Map<String, Object> properties = new HashMap<String, Object>();
					properties.put("game_installs_2", source);
					// Written with trackUserSet under key game_installs_2, so a later call can
					// overwrite it. The type 3 branch uses game_installs_1 with set-once
					// semantics.
					YFDataAgent.trackUserSet(properties);
                            
				}
            }else if(3 == type){
				if (eventName.equals("user_setOnce")){
					String source = "";
					if (mTrackId.length() > 0)
						source =  "huawei_ads";
					else
						source =  "organic";
						
					Map<String, Object> properties = new HashMap<String, Object>();
					properties.put("game_installs_1", source);
					YFDataAgent.trackUserSetOnce(properties);
                            
				}
            }
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
    }

    public static void SetGameSignInfo(String str) {

		signCheck(str);
	}
	
	/**
	 * Builds a SignCheck from the given string. Only when check() returns false are its error tips
	 * shown, posted to the UI thread because dialogs need it.
	 */
	public static void signCheck(String sign) {
        final SignCheck signCheck = new SignCheck( mInstance , sign);
        if ( !signCheck.check() ) {
            mInstance.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    signCheck.showCheckErrorTips();
                }
            } );
        }
    }


    /**
     * Initializes the game service with an anti-addiction exit callback. Success shows the float
     * window and schedules sign-in after 3000 ms. Failure is handled by status code, and
     * non-ApiException failures are ignored.
     */
    public static void gameInit() {
        Log.d("hwLogin", "SdkInit");
        JosAppsClient appsClient = JosApps.getJosAppsClient(mInstance);
        // Gives the HMS resource loader this activity as context before init, so the SDK's own UI
        // resources can be resolved.
        ResourceLoaderUtil.setmContext(mInstance);
        appsClient.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME,
                new AntiAddictionCallback() {
                    @Override
                    public void onExit() {
                        // 处理防沉迷的退出处理。该回调需要设置，不能为空
                        // 接入防沉迷服务，如果用户的游戏时长超时，会回调该方法。游戏开发者在该方法中需要处理游戏退出操作。
                        Log.d("hwLogin", "onExit");
                        // finish is followed by System.exit(0), so the process ends rather than
                        // only closing this activity.
                        mInstance.finish();
                        System.exit(0);
                    }
                })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // 初始化成功，可以开始登录
                Log.d("hwLogin", "init success");
                // 登录界面内可以展示浮标时候使用，否则可以不需要调用，取决于游戏逻辑
                Games.getBuoyClient(mInstance).showFloatWindow();
				// Sign-in runs 3000 ms after a successful init, on a Timer thread created by
				// delaySignIn.
				delaySignIn(3000);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Code 7002 is deliberately left without action, and a code not listed here is
                // ignored the same way.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getStatusCode();
                    if (errorCode == 7401) {
                        // 用户拒绝协议，退出游戏
                        Log.d("hwLogin", "has reject the protocol");
                        mInstance.finish();
                        System.exit(0);
                    } else if (errorCode == 7002) {
                        // 不做处理
                    } else if (errorCode == 907135003) {
                        // 重新初始化
                        Log.d("hwLogin", "init statusCode=" + errorCode);
                        // Recursive retry. Each call issues a fresh init request and a fresh
                        // checkUpdate, with no limit on the number of retries.
                        gameInit();
                    }
                }
            }
        });


        // These run right after the async request is issued, not after it succeeds. So hasInit is
        // true and the update check starts even if init later fails.
        hasInit = true;
        checkUpdate();
    }

    /**
     * Called from onResume. It does nothing before the user has agreed, and reruns gameInit if it
     * never ran, before showing the float window.
     */
    private void showFloatWindowNewWay() {
        // 用户同意协议后才显示浮标
        if (mUserOnUserAgreedFlag) {
            if (!hasInit) {
                gameInit();
            }
            Games.getBuoyClient(this).showFloatWindow();
        }
    }

    /**
     * Called from onPause. Like the show method, it is skipped before the user has agreed.
     */
    private void hideFloatWindowNewWay() {
        if (mUserOnUserAgreedFlag) {
            Games.getBuoyClient(this).hideFloatWindow();
        }
    }

    /**
     * Receives the result of checkAppUpdate. Its constructor is private, so only AppActivity can
     * create one. Only an update-info intent with an ApkUpgradeInfo extra leads to a dialog; every
     * other path just reports through showLog.
     */
    public static class UpdateCallBack implements CheckUpdateCallBack {
        private AppActivity apiActivity;

        private UpdateCallBack(AppActivity context) {
            apiActivity = context;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored without logging.
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    apiActivity.showLog("check update success");
                    // Shows the SDK's update dialog for the upgrade info that came with the
                    // intent.
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(
                            apiActivity, (ApkUpgradeInfo) info, false);
                } else {
                    apiActivity.showLog("check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            apiActivity.showLog("check update failed");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            // 渠道错误
            apiActivity.showLog("check update failed");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            apiActivity.showLog("check update failed");
        }
    }

    /**
     * Creates a new Timer each call; checkUpdate then runs once on that timer's thread after
     * delaytime milliseconds.
     */
    public static void delayCheckUpdate(long delaytime) {
        TimerTask timerTaskCheckUpdate = new TimerTask() {
            @Override
            public void run() {
                checkUpdate();
            }
        };
        Timer timerCheckUpdate = new Timer();
        timerCheckUpdate.schedule(timerTaskCheckUpdate, delaytime);
    }

    public static void checkUpdate() {
        // The cast holds because mInstance is only ever assigned this AppActivity in onCreate.
        JosApps.getAppUpdateClient(mInstance).checkAppUpdate(mInstance, new UpdateCallBack((AppActivity)mInstance));
    }    

    /**
     * Posts a non-cancelable dialog to the UI thread whose only exits are retrying sign-in through
     * SNSLogin or killing the process, so the game cannot continue without a successful login.
     */
    public static void huaweiLoginCallBack( String str1, String str2) {

        mInstance.runOnUiThread(() -> new AlertDialog.Builder(mInstance)
                .setIcon(R.mipmap.ic_launcher)//设置标题的图片
                .setTitle(str1)//设置对话框的标题
                .setMessage(str2)//设置对话框的内容
                .setCancelable(false)
                //设置对话框的按钮
                .setPositiveButton("重新登录", (dialog, which) -> SNSLogin())
                .setNegativeButton("退出游戏", (dialog, which) -> {
                    android.os.Process.killProcess(android.os.Process.myPid());
            	}).show());
    }


    public static String GetCurrentPlatformLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String GetCurrentPlatformCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Builds the ID on first use and keeps it only in the static field, so it changes with each
     * process. It is the channel plus a 32-character hex UUID plus the current time in
     * milliseconds plus a random 0 to 999, e.g. "huawei" followed by 32 hex digits and a 13-digit
     * number.
     */
    public static String GetPlatformUniqueID() {
		if(mADID.equals("0")) {
			int rand = new Random().nextInt(1000);
			long timestamp = System.currentTimeMillis() + rand;
			String uuid = UUID.randomUUID().toString().replaceAll("-", "");
			mADID =  mAndroidChannel + uuid + timestamp;
		}
        return mADID;
    }

    public static String GetAndroidChannel() {
        return mAndroidChannel;
    }

    public static String GetPlatformChannel() {
        return mAndroidChannel;
    }

    /**
     * Returns channel and version name joined by an underscore, e.g. versionName "1.2.3" gives
     * "huawei_1.2.3". Any exception while reading package info yields the empty string.
     */
    public static String GetPlatformVersion() {
        String verName = "";
        try {
            String packageName = mInstance.getPackageName();
            verName = mInstance.getPackageManager().getPackageInfo(packageName, 0).versionName;
            verName = mAndroidChannel + "_" + verName;
        } catch(Exception e) {
            verName = "";   
        }

        return verName;
    }

    /**
     * Shows the page inside the app: the URL goes through the static webURL field, not the intent.
     */
    public static void GoogleOpenUrl(String url) {
        webURL = url;
        Intent intent = new Intent(mInstance, WebViewActivity.class);
        mInstance.startActivity(intent);
    }

    /**
     * Opens the URL with any app that handles ACTION_VIEW. Failures such as no matching app are
     * swallowed without feedback.
     */
    public static void GoogleOpenUrl2(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mInstance.startActivity(intent);

        } catch (Exception e) {

        }

    }

    /**
     * Each call creates its own Timer. signIn then runs on that timer's thread, not the UI thread.
     */
    public static void delaySignIn(long delaytime) {
        TimerTask timerTaskSignIn = new TimerTask() {
            @Override
            public void run() {
                signIn();
            }
        };
        //第一个参数时一个任务，第二个参数是时间
        Timer timerSignIn = new Timer();
        timerSignIn.schedule(timerTaskSignIn,delaytime);
    }    

    /**
     * Launches the account sign-in screen with request code 1002. The outcome arrives in
     * onActivityResult, which passes it to loginCallBack.
     */
    public static void signIn() {
        // 创建登录请求并设置登录模式，以显示登录授权界面
        AccountAuthParams authParam = new AccountAuthParamsHelper(
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        // 构建华为帐号登录服务对象
        AccountAuthService mAuthManager = AccountAuthManager.getService(mInstance, authParam);
        // 发起登录请求，以唤起登录授权界面
        mInstance.startActivityForResult(mAuthManager.getSignInIntent(), 1002);
    }


    /**
     * A successful auth only starts the player lookup. mSNSLoginStatus becomes 1 later, inside
     * getGamePlayer. A failed auth sets 2 at once and shows the blocking retry-or-quit dialog.
     */
    private void loginCallBack(boolean success, Task<AuthAccount> task) {
        if (success) {
            getGamePlayer();
        } else {
            mSNSLoginStatus = 2;
            String str1 = "游戏登录失败";
            String str2 = "必须完成登录，才能继续游戏。";
            huaweiLoginCallBack(str1, str2);
        }
    }

    /**
     * Login counts as complete only once the current player is fetched. The player ID then becomes
     * mSNSOpenID and the status becomes 1; a lookup failure sets status 2 without a dialog.
     */
    public void getGamePlayer() {
        Task<Player> task = Games.getPlayersClient(this).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                //登陆成功后获取玩家信息
                mSNSOpenID = player.getPlayerId();
                mSNSLoginStatus = 1;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //登陆失败。
                mSNSLoginStatus = 2;
            }
        });
    }

    /**
     * Resets the status to 0 so pollers see a pending login. If an open ID is already held, it
     * reports success at once without showing the sign-in screen.
     */
    public static void SNSLogin() {
        mSNSLoginStatus = 0;
        if(!IsSNSLogin()) {
            signIn();
        } else {
            mSNSLoginStatus = 1;
        }
    }    

    public static int GetSNSLoginStatus() {
        return mSNSLoginStatus;
    }

    public static String GetSNSOpenID() {
        return mSNSOpenID;
    }

    public static String GetSNSOpenType() {
        return mSNSOpenType;
    }

    /**
     * "0" is the initial open ID, so any other value, set by getGamePlayer, counts as signed in.
     */
    public static boolean IsSNSLogin() {
        return !mSNSOpenID.equals("0");
    }

    public static final String mInterstitialAdID = "YOUR_INTERSTITIAL_AD_ID";  
    public static InterstitialAd mInterstitialAd;

    /**
     * Shared by every load. Only onAdClosed acts, reloading so the next interstitial is ready;
     * load failures are not retried here.
     */
    public static AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed(int errorCode) {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdLeave() {
        }

        @Override
        public void onAdClosed() {
            // 关闭后加载下一个插屏广告
            loadInterstitialAd();
        }

        @Override
        public void onAdImpression() {
        }
    };


    /**
     * Runs once from UserOnUserAgreed after HwAds.init, creating the single interstitial instance
     * that loadInterstitialAd and showInterstitialAd reuse.
     */
    public static void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(mInstance);
        mInterstitialAd.setAdId(mInterstitialAdID);
        loadInterstitialAd();
    }

    public static void loadInterstitialAd() {
        AdParam adParam = new AdParam.Builder().build();
        // The listener is set again before each load, so the close-triggered reload keeps the same
        // callbacks.
        mInterstitialAd.setAdListener(adListener);
        mInterstitialAd.loadAd(adParam);
    }


    /**
     * Does nothing when no ad has been created or loaded yet; no load is started in that case.
     */
    public static void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show(mInstance);
        }
    }
	
	
	/**
	 * Both load callbacks are empty, so readiness is never pushed. GetVideoADStatus instead asks
	 * isLoaded each time it is polled.
	 */
	public static void loadRewardAd() {
		if(mRewardAd == null) {
			mRewardAd = new RewardAd(mInstance, mRewardAdID);
		}
		RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
            }
		};
		mRewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }


    /**
     * When no ad is loaded nothing is shown, and sVideoADPlayStatus keeps the 0 that PlayVideoAD
     * set. Callers must poll GetVideoADStatus first to avoid a play that never finishes.
     */
    public static void rewardAdShow() {
        if (mRewardAd != null && mRewardAd.isLoaded()) {
            mRewardAd.show(mInstance, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    // Reloads first, then turns the reward flag into the final status: rewarded
                    // then closed gives 1, closed without reward gives 2. The flag is cleared so
                    // it cannot carry over to the next play.
                    loadRewardAd();
					if(hasVideoReward) {
						hasVideoReward = false;
                        sVideoADPlayStatus = 1;
					} else {
						sVideoADPlayStatus = 2;
					}
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
					// A show failure counts as a play without reward, and a fresh ad is requested
					// for the next attempt.
					sVideoADPlayStatus = 2;
                    loadRewardAd();
                }

                @Override
                public void onRewardAdOpened() {

                }

                @Override
                public void onRewarded(Reward reward) {
                  	// 视频广告奖励发放
					hasVideoReward = true;
                  	loadRewardAd();
                }
            });
        }
    }  

    /**
     * Checks whether the purchase environment is ready. Success only sets mIAPIsInit; failure is
     * only logged, and nothing here delays the product and purchase queries that initIAP starts.
     */
    public static void queryIsReady() {
        // call isEnvReady to check EnvReady
        IapRequestHelper.isEnvReady(Iap.getIapClient(mInstance), new IapApiCallback<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // Indicates that the isEnvReady call is successful.
                mIAPIsInit = true;
            }

            @Override
            public void onFail(Exception e) {
                // Indicates that the isEnvReady call failed.
                Log.e(TAG, "isEnvReady fail, " + e.getMessage());
            }
        });
    }

    // IAP环境是否就绪
    private static boolean mIAPIsInit = false;

    /**
     * mIapClient must be assigned first, because queryProducts and queryPurchases pass it to every
     * request. The owned-purchase query starts with a null token to begin from the first page.
     */
    public static void initIAP() {
        // 创建一个iapClient实例, mInstance 为app的上下文信息
        mIapClient = Iap.getIapClient(mInstance);
        queryProducts();
        queryPurchases(null);
    }
    
    // 查询商品售卖详情
    public static void queryProducts() {
        // These product IDs are the only ones whose prices can be looked up through
        // GetIAPLocalInfo. A product purchased but not listed here still goes through DoBilling,
        // but has no local price.
        List<String> list = new ArrayList<String>();
        list.add("iap_coin_1");
        list.add("iap_coin_2");
        list.add("iap_coin_3");
        list.add("iap_coin_4");
        list.add("iap_coin_5");
        list.add("iap_coin_6");
        list.add("iap_coin_7");

        list.add("iap_gems_1");
        list.add("iap_gems_2");
        list.add("iap_gems_3");
        list.add("iap_gems_4");
        list.add("iap_gems_5");
        list.add("iap_gems_6");
        list.add("iap_gems_7");
        list.add("iap_remove_ads");
        list.add("iap_gift_half_1");
        list.add("iap_gift_1");
        list.add("iap_gift_half_2");
        list.add("iap_gift_2");
        list.add("iap_gift_half_3");
        list.add("iap_gift_3");
        list.add("iap_gift_half_4");
        list.add("iap_gift_4");
        list.add("iap_cake_1");
        list.add("iap_cake_2");
        list.add("iap_riceball_1");
        list.add("iap_riceball_2");
        list.add("iap_ramen_autocooker_half_1");
        list.add("iap_ramen_autocooker_1");
        list.add("iap_ramen_autocooker_half_2");
        list.add("iap_ramen_autocooker_2");
        list.add("iap_mexico_tres_leche_cake_1");
        list.add("iap_mexico_tres_leche_cake_2");
        list.add("iap_mexico_auto_cooker");
        list.add("iap_mexico_auto_toaster_1");
        list.add("iap_mexico_auto_tortilla_toaster_1");
        list.add("iap_donuts_lollipop_1");
        list.add("iap_donuts_lollipop_2");
        list.add("iap_donuts_auto_cooker");
        list.add("iap_donuts_seed");
        list.add("iap_pizza_panna_cotta_1");
        list.add("iap_pizza_panna_cotta_2");
        list.add("iap_vip_0");
        list.add("iap_svip_0");
        list.add("iap_chicken_auto_cooker");
        list.add("iap_chicken_pudding_1");
        list.add("iap_chicken_pudding_2");
        list.add("iap_first_time_deal");
        list.add("iap_frozen_jellies_1");
        list.add("iap_frozen_jellies_2");
        list.add("iap_frozen_jellies_3");
        list.add("iap_china_candieds_1");
        list.add("iap_china_candieds_2");
        list.add("iap_china_auto_cooker");
        list.add("iap_cocktail_caviar_1");
        list.add("iap_cocktail_caviar_2"); 

        list.add("iap_five_day_comeback");

        list.add("iap_fishhouse_caviar_sushi_1");
        list.add("iap_fishhouse_caviar_sushi_2"); 
        list.add("iap_fishhouse_auto_cooker");
        list.add("iap_smokehouse_tiramisu_1");
        list.add("iap_smokehouse_tiramisu_2"); 

        list.add("iap_special_offer_0_1");
        list.add("iap_special_offer_0_2");
        list.add("iap_special_offer_0_3");
        list.add("iap_special_offer_1_1");
        list.add("iap_special_offer_1_2");
        list.add("iap_special_offer_1_3");
        list.add("iap_special_offer_2_1");
        list.add("iap_special_offer_2_2");
        list.add("iap_special_offer_2_3");
        list.add("iap_special_offer_3_1");
        list.add("iap_special_offer_3_2");
        list.add("iap_special_offer_3_3");

        list.add("iap_coffee_swiss_rolls_1");
        list.add("iap_coffee_swiss_rolls_2"); 
        list.add("iap_sushi_wa_ga_shi_1");
        list.add("iap_sushi_wa_ga_shi_2"); 
        list.add("iap_luckycake_apple_candy_1");
        list.add("iap_luckycake_apple_candy_2");
        list.add("iap_luckycake_fitness_cards_gift");
        list.add("iap_pasta_finger_pie_1");
        list.add("iap_pasta_finger_pie_2");
        list.add("iap_pasta_game_cards_gift");
        list.add("iap_india_cake_1");
        list.add("iap_india_cake_2");
        list.add("iap_india_game_cards_gift");

        list.add("iap_chocolatetruck_cake_1");
        list.add("iap_chocolatetruck_cake_2");
        list.add("iap_burgertruck_cake_1");
        list.add("iap_burgertruck_cake_2");
        list.add("iap_burgertruck_auto_cooker_1");
        list.add("iap_burgertruck_auto_cooker_2");
        list.add("iap_burgertruck_auto_cooker_3");
        list.add("iap_chinesefhx_cake_1");
        list.add("iap_chinesefhx_cake_2");
        list.add("iap_chinesefhx_auto_cooker");
        list.add("iap_chinesefhx_game_cards_gift");
        list.add("iap_frenchseafood_cake_1");
        list.add("iap_frenchseafood_cake_2");
        list.add("iap_frenchseafood_game_battle_pass");
        list.add("iap_vegancafe_cake_1");
        list.add("iap_vegancafe_cake_2");
        list.add("iap_vegancafe_game_battle_pass");
        list.add("iap_dddiner_cake_1");
        list.add("iap_dddiner_cake_2");
        list.add("iap_dddiner_game_battle_pass");
        list.add("iap_ppparlor_cake_1");
        list.add("iap_ppparlor_cake_2");
        list.add("iap_ppparlor_auto_cooker");
        list.add("iap_adelights_cake_1");
        list.add("iap_adelights_cake_2");
        list.add("iap_adelights_auto_cooker_1");
        list.add("iap_adelights_auto_cooker_2");
        list.add("iap_adelights_auto_cooker_3");
        list.add("iap_fkebabs_cake_1");
        list.add("iap_fkebabs_cake_2");
        list.add("iap_fkebabs_game_battle_pass");
        list.add("iap_merge_gift_pack_1"); 
        list.add("iap_wpdining_cake_1");
        list.add("iap_wpdining_cake_2");
        list.add("iap_wpdining_auto_cooker_0");
        list.add("iap_wpdining_auto_cooker_1");
        list.add("iap_wpdining_auto_cooker_2");
        list.add("iap_wpdining_auto_cooker_3");
        list.add("iap_wpdining_game_battle_pass");

        // The map is replaced before the async request, so GetIAPLocalInfo returns "" until the
        // success callback has filled it.
        mSkuDetailsMap = new HashMap<String,ProductInfo>();
        // 用 IapClient 异步方式调用方法，获取商品信息的对象，回调中 result 中包含商品信息
        IapRequestHelper.obtainProductInfo(mIapClient, list, 0, new IapApiCallback<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 获取商品信息成功
                Log.i(TAG, "obtainProductInfo, success");
                if (result == null) {
                    Log.i(TAG, "obtainProductInfo 1, success");
                    return;
                }
                if (result.getProductInfoList() != null) {
                    Log.i(TAG, "obtainProductInfo 2, success");
                    List<ProductInfo> productList = result.getProductInfoList();
                    for (int i = 0; i < productList.size(); i++) {
                        ProductInfo product = productList.get(i);
                        String productId = product.getProductId();
                        // Keyed by product ID, so a repeated ID keeps only the last ProductInfo
                        // returned.
                        mSkuDetailsMap.put(productId, product);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainProductInfo: " + e.getMessage());
            }
        });
    }


    /**
     * Lists owned, unconsumed purchases page by page and sends each one to deliverProduct. A
     * non-empty continuation token triggers another call for the next page, so purchases left
     * undelivered by an earlier run are delivered again.
     */
    private static void queryPurchases(String continuationToken) {
        // 调用 IapClient 的 obtainOwnedPurchases 方法获取所有已支付且未消耗的消耗型商品的信息
        IapRequestHelper.obtainOwnedPurchases(mIapClient, 0, continuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 检查result和InappPurchaseDataList非空
                if (result == null) {
                    Log.e(TAG, "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i(TAG, "obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    Log.i(TAG, "2 obtainOwnedPurchases, success");
                    List<String> ownedPurchases = result.getInAppPurchaseDataList();
                    List<String> ownedSignature = result.getInAppSignature();
                    for (int i = 0; i < ownedPurchases.size(); i++) {
                        String inAppPurchaseData = ownedPurchases.get(i);
                        // Signatures are read by the same index as the purchase data, so the two
                        // lists are treated as parallel.
                        String inAppPurchaseDataSignature = ownedSignature.get(i);
                        deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature);
                    }
                }
                // 判断continuationToken是非为null，不为null表示还有已购商品，需要再次查询付费商品
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    // Recursion ends when the result has no continuation token left.
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, type=0, " + e.getMessage());
            }
        });
    }

    /**
     * 发货逻辑：验签后发放商品，并调用 consumeOwnedPurchase 消耗商品。
     */
    public static void deliverProduct(String inAppPurchaseData, String inAppPurchaseDataSignature) {
        // A purchase that was already delivered is only consumed, with no status change and no
        // script callback. A new purchase that delivers sets mIAPStatus to 1 and notifies the
        // script before being consumed. A failed signature check, unpaid state, parse error or
        // failed delivery leaves mIAPStatus as it was.
        Log.i(TAG, "deliverProduct 1");
        // 使用华为公钥对购买数据进行验签
        if (CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, CipherUtil.getPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                // Only state 0 is treated as paid; any other state returns without delivering or
                // consuming.
                if (inAppPurchaseDataBean.getPurchaseState() != 0) {
                    // 用户未完成支付
                    Log.i(TAG, "deliverProduct 2");
                    return;
                }
                String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
                String productId = inAppPurchaseDataBean.getProductId();
                // 检查该商品是否已经发放过
                if (DeliveryUtils.isDelivered(mInstance, purchaseToken)) {
                    // 已发放过，直接消耗
                    Log.i(TAG, "deliverProduct 3");
                    IapRequestHelper.consumeOwnedPurchase(mIapClient, purchaseToken);
                } else {
                    // 发放商品
                    if (DeliveryUtils.deliverProduct(mInstance, productId, purchaseToken)) {
                        // 发放成功后，调用消耗商品
                        Log.i(TAG, "delivery success");
                        mIAPStatus = 1;
                        // The script is notified before the consume request, so the grant does not
                        // depend on consumption succeeding.
                        DoBillingCallBack(productId, purchaseToken);
                        IapRequestHelper.consumeOwnedPurchase(mIapClient, purchaseToken);
                    } else {
                        Log.e(TAG, productId + " delivery fail");
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "delivery:" + e.getMessage());
            }
        } else {
            Log.e(TAG, "delivery: error 2");
        }
    }

    /**
     * Resets the billing status to 0, records the product ID in mIapStr and asks for a purchase
     * intent for productId. The checkout screen is started with request code 4002, and its result
     * comes back through onActivityResult.
     */
    public static void DoBilling(final String productId, final String productName, final int payType, final String price, final String propTip) {
        mIAPStatus = 0;
        mIapStr = productId;
        IapRequestHelper.createPurchaseIntent(mIapClient, productId, 0, new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // A null result or status returns silently and leaves mIAPStatus at 0.
                if (result == null) {
                    Log.e(TAG, "result is null");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    Log.e(TAG, "status is null");
                    return;
                }
                IapRequestHelper.startResolutionForResult(mInstance, status, 4002);
            }

            @Override
            public void onFail(Exception e) {
                // 检查returnCode，根据不同的错误码进行不同的处理
                int returnCode = ExceptionHandle.handle(mInstance, e);
                // Code 0 leaves the status unchanged. 60051 reruns the owned-purchase query so
                // deliverProduct can finish the earlier purchase; any other code sets failure 2.
                if (returnCode != 0) {
                    Log.e(TAG, "createPurchaseIntent, returnCode: " + returnCode);
                    // 有已购商品未发货，重新查询并补发
                    if (returnCode == 60051) {
                        queryPurchases(null);
                    } else {
                        mIAPStatus = 2;
                    }
                }
            }
        });
    }

    /**
     * Returns 0 while pending, 1 after a successful delivery, 2 after a failure, as set by
     * DoBilling, deliverProduct and onActivityResult.
     */
    public static int GetBillingStatus() {
        return mIAPStatus;
    }

    public static void DoBillingCallBack(final String productId, final String purchaseToken) {

        // The script call is posted to the GL thread, where the JavaScript engine runs.
        mInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 转义后拼入JS字符串，避免注入
                String safeId = productId == null ? "null"
                        : productId.replace("\\", "\\\\").replace("\"", "\\\"");
                String jsStr = "IAPSuccessCallBack(\"" + safeId;
                jsStr += "\"";
                jsStr += ");";
                Cocos2dxJavascriptJavaBridge.evalString(jsStr);

            }
        });
    }

    /**
     * Returns the localized price string for a product found by queryProducts, or "" when the ID
     * is unknown or product info has not arrived yet.
     */
    public static String GetIAPLocalInfo(String _iapStr) {
        ProductInfo pi = mSkuDetailsMap.get(_iapStr);
        String ret = "";
        if(pi != null)
        {
            ret = pi.getPrice();
        }        
        return ret;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        Log.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4002 is the checkout screen started from DoBilling; 1002 is the sign-in
        // screen started by signIn.
        if (requestCode == 4002) {
            // A null intent for a purchase result polls as failure, with no re-query.
            if (data == null) {
                Log.e(TAG, "data is null");
                mIAPStatus = 2;
                return;
            }
            // The return code from the purchase result intent picks the branch below.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            switch(purchaseResultInfo.getReturnCode()) {
                case -1:
                    // 支付失败
                    mIAPStatus = 2;
                case 60051:
                    // 已拥有该商品
                    queryPurchases(null);
                    break;
                case 0:
                    // 支付成功
                    String originalJson = purchaseResultInfo.getInAppPurchaseData();
                    String signature = purchaseResultInfo.getInAppDataSignature();
                    // deliverProduct runs synchronously, so mIAPStatus is already 1 here when
                    // delivery succeeded.
                    deliverProduct(originalJson, signature);
                    // A paid result that was not delivered polls as failure.
                    if (mIAPStatus != 1) {
                        mIAPStatus = 2;
                    }
                    break;
                // Any other return code, including a user cancel, is reported as failure 2.
                default:
                    mIAPStatus = 2;
                    break;
            }
        }
        else if (requestCode == 1002) {
            // The auth result is parsed from the returned intent, and its success flag alone picks
            // the loginCallBack branch.
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                // 登录成功
                loginCallBack(true, authAccountTask);
            } else {
                // 登录失败
                loginCallBack(false, authAccountTask);
            }
        }
    }


    /**
     * Recomputed on every poll from the ad's isLoaded state, because the load listener does not
     * record readiness.
     */
    public static int GetVideoADStatus() {

        sVideoADStatus = 0;

        if (mRewardAd != null && mRewardAd.isLoaded()) {
            sVideoADStatus = 1;
        }
		return sVideoADStatus;
    }

    public static int GetVideoADPlayStatus() {
        return sVideoADPlayStatus;
    }

   /**
    * All video state is cleared before showing, so a stale reward or play status from an earlier
    * ad cannot be read as the result of this play.
    */
   public static void PlayVideoAD() {
       sVideoADStatus = 0;
       sVideoADPlayStatus = 0;
	   hasVideoReward = false;
       rewardAdShow();
    }

    public static int GetHasVideo() {
        return mHasVideo;
    }

    /**
     * Only prints the event name, key, value and count to standard output.
     */
    public static void umengOnEventValue(String eventName, String key, String value, int count) {

        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);

        System.out.println("===========================");
		System.out.println(eventName);
        System.out.println(key);
        System.out.println(value);
        System.out.println(count);
        System.out.println("===========================");
    }

    public static void umengStartLv(String levelName) {

        System.out.println("====umengStartLv====");
        System.out.println(levelName);
        System.out.println("====umengStartLv====");
    }

    public static void umengFailLv(String levelName, String reason) {

        System.out.println("====umengFailLv====");
        System.out.println(levelName);
        System.out.println("====umengFailLv====");
    }

    public static void umengFinishLv(String levelName) {

        System.out.println("====umengFinishLv====");
        System.out.println(levelName);
        System.out.println("====umengFinishLv====");
    }

    public static void umengSetPlayerLevel(int playerLevel) {

        System.out.println("====umengSetPlayerLevel====");
        System.out.println(playerLevel);
        System.out.println("====umengSetPlayerLevel====");
    }

    public static void umengPay(float cash, String item, int amount) {

        System.out.println("====umengPay====");
        System.out.println(cash);
        System.out.println(item);
        System.out.println(amount);
        System.out.println("====umengPay====");
    }

    public static void umengUse(String item, int amount) {

        System.out.println("====umengUse====");
        System.out.println(item);
        System.out.println(amount);
        System.out.println("====umengUse====");
    }

    public static final String GOOGLE_MARKET_PREFIX = "market://details?id=";
    private static Context mContext = null;

    /**
     * Toasts must be created on the UI thread, so the message is posted there. mContext is the
     * activity set in onCreate.
     */
    public static void PostMsg(final String str) {
        mInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a fixed subject and text through the system share chooser. When no app handles
     * ACTION_SEND the exception is swallowed and nothing is shown.
     */
    public static void share(Context context, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "天天爱烹饪");
        intent.putExtra(Intent.EXTRA_TEXT, "《天天爱烹饪》超高人气烹饪游戏，免费下载！ 点击 https://appgallery1.huawei.com/#/app/YOUR_APP_ID 开始游戏。");


        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    public static void GoogleShare() {
        share(mContext, mInstance.getString(R.string.app_name));
    }


    /**
     * Opens the app-market detail page for a fixed package name, always started through mInstance.
     */
    public static void viewInMarket(Context context, String packageName, String params) {
        // 打开华为应用市场详情页
        Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
        intent.setPackage("com.huawei.appmarket");
        intent.putExtra("APP_PACKAGENAME", "com.patastudio.crazycooking.huawei");
        mInstance.startActivity(intent);
    }

    public static void GoogleLike() {
        viewInMarket(mContext, mInstance.getPackageName(), null);
    }

    /**
     * Posts a confirmation dialog to the UI thread. Confirming finishes the activity and exits the
     * process; cancelling or a back press closes the dialog, while touches outside it are ignored.
     */
    public static void GoogleExitGame() {
    	mInstance.runOnUiThread(new Runnable() {  
		    @Override  
		    public void run() {  
		        new AlertDialog.Builder(mInstance)
		                .setIcon(R.mipmap.ic_launcher)//设置标题的图片
		                .setTitle("是否退出游戏？")//设置对话框的标题
		                //设置对话框的按钮
		                .setPositiveButton("确定", (dialog, which) -> {
		                	mInstance.finish(); 
                			System.exit(0);   
            				})
		                .setNegativeButton("取消", (dialog, which) -> {
		                	dialog.cancel();
		                }).show().setCanceledOnTouchOutside(false);
		    }  
		});    
    }

    /**
     * Ends the process at once, with no confirmation.
     */
    public static void GoogleQuitGame() {
    	mInstance.finish(); 
		System.exit(0);   
    }

    public static void sendFBEvent(String eventName) {
    }


    /**
     * Uses the same webURL handoff as GoogleOpenUrl, but with the fixed mAgeUrl.
     */
    public static void GoogleOpenAgeUrl() {
    	webURL = mAgeUrl;
        Intent intent = new Intent(mInstance, WebViewActivity.class);
        mInstance.startActivity(intent);
    }

    public void showLog(String message) {
    }

    /**
     * Returns mHasInterstitial, which starts at 1 and is never changed here.
     */
    public static int getAndroidHasInterstitial() {
        return mHasInterstitial;
    }

    /**
     * Shows the interstitial only when one has loaded; nothing happens otherwise.
     */
    public static void GoogleShowInterstitial(int inter) {
        showInterstitialAd();

    }

    /**
     * Always returns 1.
     */
    public static int GetAndroidCanSyncData() {
        return 1;
    }

    public static String GetVivoChannelInfo() {
        return "";
    }

    public static void GoogleShowMoreGame() {

    }

    public static void SetSNSLoginInfo(String _str) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so the float window comes back each time the game returns to
        // the foreground.
        showFloatWindowNewWay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the float window each time the activity leaves the foreground.
        hideFloatWindowNewWay();
    }


    @Override
    protected void onStop() {
        // The toast is posted before super.onStop, so it shows each time the game goes to the
        // background.
        PostMsg("《天天爱烹饪》被切换到了后台！");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
}

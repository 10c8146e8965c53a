/*
 * Declares a Unity player activity as a long list of entry points whose bodies are all native, so
 * the Java side fixes only names, parameter types and return types, many of them overloaded by
 * type or argument count. The only Java logic is field setup and the static access$ methods, which
 * read or write private and inherited state for other classes in the package. Static setup runs in
 * textual order: the xgtgU8lt.classes3Init0 block first, then LIFECYCLE_OWNER, then
 * GAME_LIFECYCLE, all shared by every instance. The com.game Runnable and callback classes each
 * take this activity in their constructors.
 */
package com.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.xgtgU8lt;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import app.sdk.core.EventMessage;
import app.bridge3.LifecycleDelegate;
import app.bridge3.SdkManager;
import app.bridge3.SettingsEntry;
import app.callbacks.MarkerJ;
import app.crypto.codec.StringDecoder2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unity桥接活动，方法均由本地层实现
 */
public class DorveBexActivity extends com.unity3d.player.UnityPlayerActivity implements IStart {
    /**
     * Built anew for each instance by passing the byte array and key 227 to
     * StringDecoder2.decodeAndDecrypt, so the readable text exists only at run time; the only read
     * in this class is access$100.
     */
    private String TAG = StringDecoder2.decodeAndDecrypt(new byte[] { 116, 116, 105, 120, 53, 111, 84, 70, 112, 116, 75,
            55, 122, 97, 84, 81, 113, 81, 61, 61, 10 }, 227);

    static {
        // 本地类初始化，须先于其余静态成员执行
        xgtgU8lt.classes3Init0(394);
    }

    /**
     * Created during static initialization, after the xgtgU8lt.classes3Init0 block above, because
     * Java runs static initializers in textual order; the nested initializer block runs once, when this
     * single instance is created.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER = new LifecycleOwner() {
        {
            xgtgU8lt.classes3Init0(481);
        }

        // Native and annotated NonNull; the annotation is a contract for tools and callers only,
        // so nothing in Java checks the returned Lifecycle.
        @Override
        @androidx.annotation.NonNull
        public native Lifecycle getLifecycle();
    };
    /**
     * Static, so one delegate serves every instance. It must stay below LIFECYCLE_OWNER: naming
     * that field before its declaration is an illegal forward reference, and in this order the
     * owner is already non-null here. Reached from outside through access$000.
     */
    private static final LifecycleDelegate GAME_LIFECYCLE = new LifecycleDelegate(LIFECYCLE_OWNER);
    /**
     * Private and written in Java only through access$302; Java zeroes long fields, so it reads 0
     * until first set.
     */
    private long clickStartTime;
    /**
     * Companion int to clickStartTime, reached only through access$400 and access$402; 0 until
     * first written.
     */
    private int clickTime;
    /**
     * Public, mutable and created empty for each instance. ArrayList has no internal locking, so
     * use from more than one thread must be coordinated by the callers. Elements are boxed
     * Integer, so a null element is accepted but throws NullPointerException when unboxed to int.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Follows the same threading rules as payList but holds strings; each new activity starts with
     * its own empty list, nothing is shared between instances.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Third per-instance list, under the same threading rules as payList and tradeList.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();
    /**
     * Public and never assigned by Java code in this class, so it reads null until set from
     * outside these declarations.
     */
    public SdkManager gameManager;

    public native void OpenWebGLGame(String string);

    /**
     * Like every lifecycle and input override here, this one is native, so whether the
     * UnityPlayerActivity version also runs depends entirely on the native body.
     */
    @Override
    public native void onBackPressed();

    public native boolean isPayReady();

    public native boolean isMoreGameBtn();

    @Override
    public native void onPause();

    /**
     * Android requires an onCreate override to reach super.onCreate or the framework throws
     * SuperNotCalledException; with a native body that call has to come from native code. The same
     * holds for onStart, onResume, onPause, onStop and onDestroy.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Every touch for the window passes through here before any view sees it; returning true
     * reports the event as consumed.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent ev);

    public native void AdClickedCall(final String adName);

    public native void AdResultCall(final boolean success, final SettingsEntry settingsEntrys);

    public native void openAd(final String adName, final int x, final int y, final int width, final int height);

    /**
     * Overloaded further down with a HashMap in the fifth slot; a bare null there matches both
     * String and HashMap and will not compile, so it needs a cast such as (String) null.
     */
    public native void gameSystemReport(String gsi_Id, int gsi_Type, int gsi_Level, int gsi_Object, String payOid,
            String vipOid, String vipName);

    /**
     * Eleven-argument form with a String in the eighth slot; the other eleven-argument overload
     * takes a HashMap there, so a bare null in that slot is ambiguous, and the twelve-argument
     * form adds a coin string after money.
     */
    public native void gameSystemLogin(String gsi_Id, String gsi_Name, String money, int gsi_CurGate,
            int gsi_CurScore, int gsi_Power, int gsi_VipLevel, String payOid, String payName, String vipOid,
            String vipName);

    public native void getOrderDataV3(String sTradeId);

    public native void ClearTradeIdList(String sTradeId);

    /**
     * Returns an array reference, so a caller must handle null as well as an empty array, since
     * the signature rules out neither; GetLostTradeInfoList and GetPayList are the same.
     */
    public native String[] GetLostTradeIdList();

    public native void ClearTradeInfoList(String sTradeInfo);

    public native String[] GetLostTradeInfoList();

    /**
     * Takes one int id, the element type of the array GetPayList returns, so ids read from that
     * array can be passed back directly.
     */
    public native void ClearPayList(int iPayId);

    public native int[] GetPayList();

    public native void wordFilterUpdate();

    public native String wordFilter(String text);

    /**
     * Static accessors for private and inherited members: each takes the instance (or nothing, for
     * statics) and returns or sets the field, so other classes in the package can reach state that
     * private would hide. This one hands out the shared GAME_LIFECYCLE.
     */
    public static LifecycleDelegate access$000() {
        return GAME_LIFECYCLE;
    }

    /**
     * Returns the decoded TAG of the given activity; a null activity throws NullPointerException
     * here, as in every instance accessor below.
     */
    public static String access$100(DorveBexActivity activity) {
        return activity.TAG;
    }

    /**
     * Returns mUnityPlayer, the field inherited from UnityPlayerActivity, as the same reference
     * rather than a copy, so the caller works on the live player.
     */
    public static UnityPlayer access$200(DorveBexActivity activity) {
        return activity.mUnityPlayer;
    }

    public static long access$300(DorveBexActivity activity) {
        return activity.clickStartTime;
    }

    /**
     * Setter that also returns the stored value so it can sit inside an expression: access$302(a,
     * 1500L) sets clickStartTime to 1500 and evaluates to 1500.
     */
    public static long access$302(DorveBexActivity activity, long clickStartTime) {
        activity.clickStartTime = clickStartTime;
        return clickStartTime;
    }

    public static int access$400(DorveBexActivity activity) {
        return activity.clickTime;
    }

    /**
     * Same write-and-return shape for clickTime: access$402(a, access$400(a) + 1) takes a count of
     * 2 to 3 and returns 3; the read and the write are separate calls, so that increment is not
     * atomic.
     */
    public static int access$402(DorveBexActivity activity, int clickTime) {
        activity.clickTime = clickTime;
        return clickTime;
    }

    /**
     * Static, so it can be called with no instance at hand; any activity it acts on has to be
     * found by the native body.
     */
    public static native void contentLayoutMoveUp();

    /**
     * Private, so only this class can call it; it carries the same three arrays as
     * onRequestPermissionsResult plus one extra int.
     */
    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults,
            int result);

    public native boolean CDKeyIsSupport();

    public native void PayResultCallUnity(String status, String payId, String orderId, String extra);

    /**
     * TJBonus is overloaded by count and type: TJBonus(5, 1) widens 5 to 5.0 and picks this
     * two-argument form, while the four-argument form takes an item name first.
     */
    public native void TJBonus(double coin, int source);

    public native void TJBonus(String item, int count, double price, int source);

    public native void TJBuy(String item, int count, double price);

    public native void TJChargeResult(String orderId);

    public native void TJCustomEvent(String eventId);

    public native void TJCustomEvent(String eventId, String label);

    public native void TJCustomEvent(String eventId, HashMap<String, String> params);

    public native void TJEventValue(String eventId, String label, int value);

    public native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    /**
     * With int arguments, TJPay(6, 60, 2) widens to this double form as 6.0 and 60.0; string
     * arguments such as "6" select the String form, a separate native method.
     */
    public native void TJPay(double money, double coin, int source);

    public native void TJPay(String money, String coin, int source);

    public native void TJPayAndBuy(double money, String item, int count, double price, int source);

    public native void TJPayAndBuy(String money, String item, int count, String price, int source);

    public native void TJPayCharge(String orderId, int money, int source);

    public native void TJProfileSignIn(String userId, String provider);

    public native void TJProfileSignOff();

    public native void TJUse(String item, int count, double price);

    public native void abConfigCallUnity(String config);

    public native void accountLevelUnity(String level);

    /**
     * EventBus delivers only to registered subscribers; ThreadMode.MAIN runs this on the Android
     * main thread even when the SettingsEntry was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(SettingsEntry entry);

    public native void applicationExit();

    public native void authCertifyCallUnity(String result);

    public native int authState();

    public native void boxCallUnity(int type, String data);

    public native void cashMoney(int type, String account, String name, float amount, int source);

    public native void certification(String name, String idCard);

    public native void checkAndShowDialogIfBlacklist();

    public native boolean checkHasCutout();

    public native void checkOrderId(String orderId);

    public native void closeAccount();

    public native void closeAd(String adName);

    public native void closeAutoPos(String posName);

    public native void closeMSGAD(String adName);

    public native String consumePayOrder(String orderId);

    public native void coolSplashCallUnity(String type, String data);

    public native void d(String tag, String msg);

    public native void downloadApp(String url);

    /**
     * EventBus picks the handler by the posted event's class: a String reaches this method, an
     * EventMessage reaches the next one, and both run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String message);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(EventMessage message);

    public native void exposure(String adName, String data);

    public native void failLevel(String level, String reason);

    public native void finishLevel(String level, String reason);

    public native void gameHolidays();

    public native void gameSystemBind(String userId, String userName, String account, String token, String extra,
            int type);

    public native void gameSystemLogin(String userId, String userName, String money, int gate, int score, int power,
            int vipLevel, HashMap<String, String> extras, String payName, String vipId, String vipName);

    /**
     * Differs from the eleven-argument HashMap form above only by the extra String coin after
     * money, so argument count alone decides between them.
     */
    public native void gameSystemLogin(String userId, String userName, String money, String coin, int gate, int score,
            int power, int vipLevel, HashMap<String, String> extras, String payName, String vipId, String vipName);

    public native void gameSystemQuery(String userId);

    /**
     * Both twelve-argument gameSystemQuery forms differ only in the ninth slot, String payId
     * against HashMap extras, so a bare null there is ambiguous; the one-argument form takes just
     * a user id.
     */
    public native void gameSystemQuery(String userId, String userName, String money, String coin, int gate, int score,
            int power, int vipLevel, String payId, String payName, String vipId, String vipName);

    public native void gameSystemQuery(String userId, String userName, String money, String coin, int gate, int score,
            int power, int vipLevel, HashMap<String, String> extras, String payName, String vipId, String vipName);

    public native void gameSystemRegister(String userId, String userName, String money, int gate, int score,
            int power, int vipLevel, HashMap<String, String> extras, String payName, String vipId, String vipName);

    public native void gameSystemReport(String gsi_Id, int gsi_Type, int gsi_Level, int gsi_Object,
            HashMap<String, String> extras, String vipOid, String vipName);

    public native void getAccountInfo();

    public native void getAccountLevel();

    public native String getAdPositionParam(String posName, String key);

    public native String getAndroidId();

    public native String getAppKey();

    public native String getAppName();

    public native String getAppid();

    public native String getAssetsFileData(String fileName);

    public native boolean getAuditSwitch();

    public native String getAutoNodeInfo();

    public native int getBannerHeight(String adName);

    public native void getBlackConfig(String config);

    public native int getButtonType(int index);

    public native String getBuyChannel();

    public native String getBuyUserId();

    public native String getCLsn();

    public native void getCashConfig();

    public native String getChannel();

    public native int getChargeStatus();

    public native void getChatList();

    public native String getCity();

    public native String getConfigValue(String key);

    public native String getConfigVigameValue(String key);

    public native boolean getConsumeOrderSwitch();

    public native String getCountry();

    public native int getCurBatteryLev();

    public native String getCustomSwitch(String key);

    public native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem(3) binds to this int form and getDefaultFeeItem("3") to the String form;
     * they are separate native methods, and getFeeItemByTypeAndId is split the same way.
     */
    public native String getDefaultFeeItem(int id);

    public native String getDefaultFeeItem(String id);

    public native int getDefaultPayType();

    public native void getDhmInfo(String code);

    public native String getDnid();

    public native long getElapsedRealtime();

    public native String getFeeInfoByType(int type);

    public native String getFeeItemByTypeAndId(int type, int id);

    public native String getFeeItemByTypeAndId(int type, String id);

    public native void getGameNoticeConfig();

    public native int getGiftCtrlFlagUse(int id);

    public native void getHbGroupMsg(int type, String data);

    public native int getHideAdFlag();

    public native String getHostUrl(String key, String defaultUrl);

    public native String getImei();

    public native String getImsi();

    public native void getIntegralData();

    public native void getInviteDevoteList(int page, int size);

    public native void getInviteDrawList(int page, int size);

    public native void getInviteInfo();

    public native String getIp();

    public native int getIsHarmonyOs();

    public native boolean getKeyEnable();

    public native String getLanguage();

    public native String getLaunchOption();

    public native void getLoginNoticeConfig();

    public native void getLostOrderData();

    public native void getLostOrderDataV3();

    public native String getLsn();

    public native void getMailConfig(String config);

    public native int getMarketType();

    public native int getMusicVolume();

    public native String getNativeData(String key);

    public native int getNetState();

    public native String getOaid();

    public native String getOpenGLVersion();

    public native void getOrderData(String tradeId);

    public native String getPkgName();

    public native String getPrjid();

    public native void getProdouctData();

    public native void getProdouctDataV3();

    public native int getQuestionResState();

    public native void getQuestionWinConfig();

    public native String getRedPacketSwitch();

    public native String getRemoteUrl(String key, String defaultUrl);

    public native void getReportUserData();

    public native String getScreenSafeRect();

    public native String getSignature();

    public native String getSubChannel();

    public native int getSurveyResState();

    public native void getSurveyVerForNet();

    public native void getSurveyWinConfig();

    public native String getTasksActvitys();

    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    public native String getUpdateInfo();

    public native void getUserInfo(int type);

    public native void getUserInfoResultCallUnity(boolean success, String info);

    public native void getUserSysInfo(String key);

    public native String getUuid();

    public native void getVerForNet();

    public native String getVerName();

    public native int getVideoLimitOpenNum();

    public native void getWeChatInfo(int type);

    public native String getWifiSSID();

    public native String getXyxConfigString();

    public native boolean grantedPermission(String permission);

    public native void hideUpdateWin();

    public native boolean identityCardVerification(String idCard);

    public native void init();

    public native void initGameConfig(int type);

    public native void inviteADReport(int type);

    public native void inviteBindWX(String openId, String unionId, String nickName, String headUrl);

    public native void inviteGetRankInfo();

    public native void inviteLogin();

    public native void invitePassReport(int level);

    public native void inviteShare();

    public native void inviteVisit();

    public native void inviteWithDraw(int id, float amount);

    public native boolean isAdBeOpenInLevel(String adName, int level);

    public native boolean isAdReady(String adName);

    public native boolean isAdTypeExist(String adType);

    public native boolean isBillingPointExist(String payId);

    public native boolean isExistModule(String module);

    public native boolean isPatch();

    public native boolean isSupportExit();

    public native boolean isSupportSocialAgent(int type);

    public native void kafkaReport(int type, String data);

    public native void login(int type);

    public native void loginAndGetUserInfo(int type);

    public native void loginResultCallUnity(boolean success);

    public native void msgAdResultCall(String result);

    public native String nativeGetConfigString();

    public native void netCashAliWithDraw(String account, String name, String id, float amount, String type,
            String firstExtra, String secondExtra);

    public native void netCashAwardCoins(int coins);

    public native void netCashBindAL(String account);

    public native void netCashBindWX(String openId, String unionId, String nickName, String headUrl);

    public native void netCashCustomWithDraw(String id, float amount);

    public native void netCashEnterWallet();

    public native void netCashGetCoins();

    public native void netCashGetNewWithDraw(String id, String type, float amount);

    public native void netCashGetPiggly();

    public native void netCashGetPigglyInfo();

    public native void netCashGetRecordRequire(String id);

    /**
     * Calling with an int such as 10 picks the int overload below, because an exact int match
     * beats widening to float; 10f or 10.5f picks this float form.
     */
    public native void netCashGetRequireWithDraw(String id, String type, float amount);

    public native void netCashGetRequireWithDraw(String id, String type, int amount);

    public native void netCashGetUserInfo(String userId, String token);

    public native void netCashGetWithDrawConfig();

    /**
     * Overloaded with an optional leading String type; both forms take the amount as float, in
     * which a value such as 0.1f is held only approximately.
     */
    public native void netCashLimitWithdraw(int id, float amount);

    public native void netCashLimitWithdraw(String type, int id, float amount);

    public native void netCashLogin();

    public native void netCashQuickAward(int type, String data, int coins);

    public native void netCashWXLogin(String openId, String unionId, String nickName, String headUrl);

    public native void netCashWithDrawCoins(String type, int coins, float amount);

    public native void netCashWithdraw(int id, float amount);

    public native void netCashWithdraw(String type, int id, float amount);

    /**
     * The delay is a long, so an int such as 3000 widens without a cast; extras is passed as the
     * caller's own HashMap reference.
     */
    public native void notifyNotification(int id, String content, long delay, int type,
            HashMap<String, String> extras);

    public native void ohayooGetAbConfig(String key);

    public native void ohayooInitCallBack(String code, String message, String userId, String token, String extra);

    public native void ohayooSetInitCallback();

    /**
     * Receives results of activities started for a result; requestCode is whatever the starter
     * passed, so codes must stay distinct across this activity's requests to be told apart here.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native void onAdStart(boolean success, String adName);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    @Override
    public native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    @Override
    public native void onNewIntent(Intent intent);

    public native void onPageEnd(String page);

    public native void onPageStart(String page);

    /**
     * Android fills grantResults[i] with the answer for permissions[i], and both arrays may be
     * empty when the request is interrupted; the private requestPermissionsCallUnity takes the
     * same three arrays plus an int.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onResume();

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void openActivityNotice();

    public native void openActivityPage();

    public native void openActivityWeb(String title, String url);

    public native void openAd(String adName);

    public native void openAppraise();

    public native void openAuth();

    public native void openAutoPos(String posName);

    public native void openClientCenter(String title, String url, boolean flag);

    public native void openDB();

    public native int openDeepLink(String url);

    public native void openDialogWeb(String title, String url);

    public native void openExitGame();

    public native void openFeedback();

    public native void openFeedback(String content);

    public native void openFeedback(String content, String contact);

    public native void openInnerUrl(String url);

    public native void openIntegralActivity();

    public native void openMarket(String packageName);

    public native void openMarketPlus(String packageName, String market);

    public native void openMiniProgram(String appId, String path);

    public native void openMoreGame();

    public native void openNewIntegralActivity(String data);

    public native void openNewIntegralActivityV3(String data);

    public native boolean openNotificationSettings();

    public native void openPrivacyPolicy();

    public native void openQuestionH5(String url);

    public native void openQuestionnaire(String id);

    public native void openRank();

    public native void openSurveyH5(String url);

    public native void openUrl(String url);

    public native void openUserAgreement();

    public native void openUserAgreementByWeb();

    public native void openUserAgreementNoCompany();

    public native void openWxCustomer(String corpId, String url);

    public native void openWxCustomerResultCallUnity(String code, String message);

    public native void openYsAd(String adName, int x, int y, int width, int height);

    public native void openYsAd(String adName, int x, int y, int width, int height, int style);

    public native int openZfbDp();

    /**
     * orderPay has sixteen overloads split by payId type: orderPay(5) enters the int family,
     * orderPay("5") the String family, and a map the HashMap form. A bare null matches both
     * orderPay(String) and orderPay(HashMap) and will not compile.
     */
    public native void orderPay(int payId);

    public native void orderPay(int payId, int price);

    /**
     * Same parameter list as orderPayWithType(int, int, int, String); they are distinct native
     * methods, so which one runs is decided only at the call site.
     */
    public native void orderPay(int payId, int price, int payType, String userData);

    public native void orderPay(int payId, int price, String userData);

    /**
     * Eight-argument form; the nine-argument one below adds a trailing tag, so argument count
     * alone selects between them.
     */
    public native void orderPay(int payId, int price, String name, String desc, int type, String userData,
            String orderId, String extra);

    public native void orderPay(int payId, int price, String name, String desc, int type, String userData,
            String orderId, String extra, String tag);

    public native void orderPay(int payId, String userData);

    public native void orderPay(int payId, HashMap<String, String> params);

    public native void orderPay(String payId);

    public native void orderPay(String payId, int price);

    public native void orderPay(String payId, int price, int payType, String userData);

    public native void orderPay(String payId, int price, String userData);

    public native void orderPay(String payId, int price, String name, String desc, int type, String userData,
            String orderId, String extra);

    public native void orderPay(String payId, int price, String name, String desc, int type, String userData,
            String orderId, String extra, String tag);

    public native void orderPay(String payId, String userData);

    public native void orderPay(HashMap<String, String> params);

    public native void orderPayWithType(int payId, int price, int payType, String userData);

    public native void orderPayWithType(String payId, int price, int payType, String userData);

    public native void pullLaunchAppList(String data);

    public native void pvpAdReport(int type);

    public native void pvpBindWX(String openId, String nickName, String headUrl);

    public native void pvpGameStart(String data);

    public native void pvpLogin(String userId, String nickName, String headUrl);

    public native void pvpReceiveAward(String id);

    public native void pvpTicketReport(int type, int count);

    public native void pvpWithDraw(String id);

    public native void pvpWithDrawList(int page, int size);

    public native void questionnaireUnity(boolean success);

    public native boolean redeemEnable();

    public native void registerBoxCallback(MarkerJ callback);

    public native void replenishmentPayOrder();

    public native void reportAbTestAction(String action);

    public native void reportBalance(int type, int balance);

    public native void reportIntegral(String data);

    public native void reportUserData(String data);

    public native void reportUserDataCallUnity(String type, int code, String data);

    public native void reportUserGameInfo(String userId, String userName, int level, String server, String role,
            String vip, int power, int score, String extra);

    public native void requestAliyunOSSCallUnity(String result, boolean success);

    public native void requestApkUpdateCallUnity(String info);

    public native void requestCDKeyCallUnity(String code, String message, String data);

    public native void requestCashInfoCallUnity(int type, int code, String data);

    public native void requestGameParamCallUnity(String data, int code);

    public native void requestGetNodeInfoCallUnity();

    public native void requestGetSceneNameCallUnity();

    public native void requestHbGroupInfoCallUnity(int type, String code, String data);

    public native void requestIntegralDataCallUnity(String code, String data);

    public native void requestInviteInfoCallUnity(int type, String code, String data);

    public native void requestNetCashInfoCallUnity(int type, String code, String data);

    public native void requestPermissions(String permission);

    public native void requestPushInfoCallUnity(boolean success);

    public native void requestPvpInfoCallUnity(int type, String code, String data);

    public native void requestQuestionCallUnity(String code, String data);

    public native void requestSurveyCallUnity(String code, String data);

    public native void requestXyxConfig(String key);

    public native void setALiYunUpData(String data);

    public native void setAccountId(String accountId);

    public native void setAuthForceClose(boolean close);

    public native void setCommonParameter(String params);

    public native void setConsumeOrderSwitch(boolean enabled);

    public native void setDebug(boolean debug);

    public native void setDomainType(int type);

    public native void setGameName(String name);

    public native void setGameSystemUrl(String url);

    public native void setGameSystemUrl(String url, String backupUrl);

    public native void setHideAdFlag(int flag);

    public native void setKeyEnable(boolean enabled);

    public native void setLogFlag(boolean enabled);

    public native void setNodeInfo(String info);

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    public native void setSceneName(String name);

    public native void setTjParameter(String params);

    public native void setTrackArtifact(String data);

    public native void share(String content);

    public native void share(HashMap<String, String> params);

    public native void shockPhone();

    public native void shockPhoneTime(long millis);

    public native void showCdKeyDialog(String data);

    public native void showMsgAD(String adName, String data);

    public native void showPayFailDialog();

    public native void showTipDialog(String title, String message);

    public native void showToast(String message);

    public native void showYXDebugDialog();

    public native void startLevel(String level);

    /**
     * The method names here, spelling included, are part of the native binding, which matches by
     * exact name and signature; renaming or retyping a declaration makes calls to it throw
     * UnsatisfiedLinkError.
     */
    public native void sumbitRankData(String rankName, int score, int level, int type, int extra);

    public native void test();

    public native void unshippedCallUnity(String code, String data);

    public native void upLoadFile(String path, String name);

    public native void updateADCfg();

    /**
     * Takes one trade id just like updateOrderStateV3 below, so calling the wrong one of the two
     * still compiles.
     */
    public native void updateOrderState(String tradeId);

    public native void updateOrderStateV3(String tradeId);

    public native void useCDKey(String code);

    /**
     * Last native entry; as with the rest, changing a parameter such as boolean to Boolean or
     * reordering arguments breaks its native link at call time.
     */
    public native void xyxAdClickExposure(boolean clicked, String adName);
}

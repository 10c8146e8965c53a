/*
 * Serves as the app's UnityPlayerActivity and declares a large set of native methods. These
 * include the Activity lifecycle and input overrides, three EventBus subscribers, and heavily
 * overloaded entry points such as orderPay, gameSystemLogin and gameSystemQuery. The Java-side
 * state is small: a per-instance tag string, two private click counters, a public SdkManager slot
 * and three public lists, plus one static LifecycleBridge wrapped around a fixed LifecycleOwner.
 * The static block runs once, before any instance exists or any native method can be called, and
 * it builds the owner before the bridge that receives it.
 */
package com.dorvebex;

import app.activity.bridge.AppConfig;
import app.activity.bridge.CodedResult;
import app.activity.bridge.LifecycleBridge;
import app.activity.bridge.SdkManager;
import app.activity.registry.box.ad.listener.BoxAdListener;
import app.crypto.strings.StringDecryptor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.PFm5Lgp2X8;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Android drives this class through the lifecycle callbacks overridden below because it extends
 * UnityPlayerActivity. It also implements IStart.
 */
public class DorveBexActivity extends UnityPlayerActivity implements IStart {

    /**
     * This field is per instance, not static, so every construction of the activity runs
     * StringDecryptor.decrypt again on this byte array with 12. The result stays private to this
     * object.
     */
    private String TAG = StringDecryptor.decrypt(new byte[]{87, 84, 100, 101, 67, 87, 115, 113, 83, 84, 49, 85, 73, 107, 115,
            47, 82, 103, 61, 61, 10}, 12);
    /**
     * Both click fields are private and start at the Java default of 0. Only this class's own
     * methods can read or change them, and every one of those methods is native.
     */
    private long clickStartTime;
    private int clickTime;
    /**
     * Nothing in the Java code assigns this field, so it is null until something sets it. Any
     * reader must handle null before that happens.
     */
    public SdkManager gameManager;
    /**
     * Each of the three lists is public, mutable and created empty for every instance. ArrayList
     * is not synchronized, so callers on different threads must coordinate. For payList, remove(2)
     * removes the element at index 2, while remove(Integer.valueOf(2)) removes the value 2.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();
    /**
     * Being static final, this bridge is shared by every instance and outlives a recreated
     * activity for as long as the class stays loaded. It is assigned exactly once, in the block
     * below.
     */
    private static final LifecycleBridge GAME_LIFECYCLE;

    /**
     * This is the single owner handed to GAME_LIFECYCLE. Its only method, getLifecycle, is native.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;

    static {
        // Order matters here. PFm5Lgp2X8.classes3Init0 runs first, then the owner is created, and
        // only then is the bridge built from it. Swapping the last two steps would pass a
        // still-null LIFECYCLE_OWNER to LifecycleBridge.
        PFm5Lgp2X8.classes3Init0(530);
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // The anonymous class has its own static block, which runs when that class is
                // first initialized at the new expression above. That is after the outer
                // classes3Init0 call.
                PFm5Lgp2X8.classes3Init0(380);
            }

            // The @NonNull annotation promises callers a non-null Lifecycle, so the native body
            // must never return null.
            @Override
            @NonNull
            public native Lifecycle getLifecycle();
        };
        // The bridge receives the owner that was fully constructed on the line above.
        GAME_LIFECYCLE = new LifecycleBridge(LIFECYCLE_OWNER);
    }
    public native void registerBoxCallback(BoxAdListener listener);

    /**
     * Android calls the lifecycle overrides on the main thread in the order onCreate, onStart,
     * onResume, onPause, onStop, onDestroy. A paused activity may resume without stopping. Whether
     * each native body also calls the superclass method decides whether UnityPlayerActivity's own
     * handling still runs.
     */
    @Override
    public native void onCreate(Bundle bundle);

    /**
     * Android calls this on an instance that is already running when a new launch is delivered to
     * it. getIntent() keeps returning the earlier Intent unless setIntent is called.
     */
    @Override
    public native void onNewIntent(Intent newIntent);

    public native void gameHolidays();

    public native void shockPhone();

    public native void shockPhoneTime(long timems);

    @Override
    public native void onResume();

    /**
     * permissions and grantResults are parallel arrays, so grantResults[i] answers permissions[i].
     * Each value is PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). Both arrays are empty if the
     * request was cancelled.
     */
    @Override
    public native  void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults);

    @Override
    public native void onPause();

    public native void pullLaunchAppList(String frontAppMD5);

    public native void openExitGame();

    public native boolean isSupportExit();

    public native void init();

    public native void test();

    public native void setSceneName(String sceneName);

    public native void useCDKey(String cdKey);

    public native void initGameConfig(int type);

    public native void checkAndShowDialogIfBlacklist();

    public native void setGameName(String gameName);

    public native void setALiYunUpData(String arg);

    public native void upLoadFile(String filePath, String objName);

    public native String getConfigValue(String filename);

    public native String getConfigVigameValue(String filename);

    public native String getNativeData(String filename);

    public native String getAssetsFileData(String filename);

    @Override
    public native void onStop();

    @Override
    public native void onStart();

    /**
     * Whether a back press still finishes the activity depends on the native body reaching
     * super.onBackPressed.
     */
    @Override
    public native void onBackPressed();

    @Override
    public native void onDestroy();

    public native void openUrl(String url);

    public native String getAppName();

    public native String getPkgName();

    public native String getVerName();

    public native String getImei();

    public native String getImsi();

    public native String getAndroidId();

    public native String getXyxConfigString();

    public native int getButtonType(int adid);

    public native String getAppKey();

    public native String getBuyUserId();

    public native String getUuid();

    public native String getBuyChannel();

    public native String getDnid();

    public native String getLsn();

    public native String getCLsn();

    public native String getChannel();

    public native String getSubChannel();

    public native String getCity();

    public native String getCountry();

    public native String getLanguage();

    public native String getIp();

    public native boolean grantedPermission(String name);

    public native void requestPermissions(String permissionStr);

    public native String getSignature();

    public native String getPrjid();

    public native String getAppid();

    public native String getUpdateInfo();

    public native void getUserInfo(int count);

    public native void loginAndGetUserInfo(int count);


    public native String getTasksActvitys();

    public native void getSurveyVerForNet();

    public native void setNodeInfo(String info);

    public native void reportUserGameInfo(String nodeName, String objectId, int level, String roleOccupation, String guildName, String userName, int sex, int creaeOnDays, String serverName);

    public native String getAutoNodeInfo();

    public native void openUserAgreement();

    public native void openPrivacyPolicy();

    public native void checkOrderId(String orderId);

    public native void AdClickedCall(String url);

    public native void msgAdResultCall(String url);

    public native void onPageStart(String pageName);

    public native void onPageEnd(String pageName);

    public native void setLogFlag(boolean isDebug);

    /**
     * The two overloads differ only in the first argument. An int idx selects the first one and a
     * String key selects the second, so a null first argument can only match the String version.
     */
    public native void orderPayWithType(int idx, int type, int count, String log);

    public native void orderPayWithType(String key, int needCount, int count, String log);

    /**
     * Java picks the orderPay overload from the static argument types. For example, orderPay(3)
     * goes to (int), orderPay("a") to (String), orderPay(3, "x") to (int, String), orderPay(3, 1)
     * to (int, int) and orderPay("k", 1) to (String, int).
     */
    public native void orderPay(int idx, int count, String log);

    /**
     * orderPay(null) does not compile because both (HashMap) and (String) accept null. Likewise
     * orderPay(1, null) is ambiguous between (int, HashMap) and (int, String), so a cast is
     * needed.
     */
    public native void orderPay(int key, HashMap<String, String> param);

    public native void orderPay(HashMap<String, String> dataMap);

    public native void  orderPay(int val);

    public native void orderPay(String text);

    public native void orderPay(int val,String text);

    public native void orderPay(String key, int isLimited);

    public native void orderPay(int val, int isLimited);

    /**
     * The 8-argument and 9-argument forms differ only by the trailing chargeStr, so the arity
     * alone decides which one runs.
     */
    public native void orderPay(int payId, int count, String orderId, String itemName,
                                int needCount, String balanceName, String chargeCallback,
                                String cpParam);

    public native void orderPay(int payId, int count, String orderId, String itemName,
                                int needCount, String balanceName, String chargeCallback,
                                String cpParam, String chargeStr);

    public native void orderPay(String itemName, int price, int gid, String cpcallback);

    public native void orderPay(int idx, int count, int needCount, String log);

    public native void orderPay(String key, int count, String log);

    /**
     * These mirror the int payId forms above with a String key first. A null first argument
     * resolves here, because int cannot take null.
     */
    public native void orderPay(String key, int count, String orderId, String itemName,
                                int needCount, String balanceName, String chargeCallback,
                                String cpParam);

    public native void orderPay(String key, int count, String orderId, String itemName,
                                int needCount, String balanceName, String chargeCallback,
                                String cpParam, String chargeStr);

    public native void orderPay(String key, String log);

    public native void showPayFailDialog();

    /**
     * requestCode is the code that was passed when the result was requested. resultCode is usually
     * RESULT_OK (-1) or RESULT_CANCELED (0), and data may be null.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Android calls this only for configuration changes the activity declares it handles. For any
     * other change it recreates the activity instead.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    public native void abConfigCallUnity(String itemId);

    public native void ohayooInitCallBack(String code,String str,String scene,String domain,String openId);

    public native void ohayooGetAbConfig(String config);

    public native void ohayooSetInitCallback();

    public native int getSurveyResState();

    public native int getQuestionResState();

    public native void getWeChatInfo(int type);

    public native void AdResultCall(boolean state,AppConfig appConfig);

    /**
     * EventBus dispatches by event class, so this receives posted AppConfig objects, and only
     * while this instance is registered. ThreadMode.MAIN runs the handler directly if the post
     * came from the main thread and queues it to the main thread otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(AppConfig e);

    /**
     * A posted String reaches event(String) and a CodedResult reaches event(CodedResult). The
     * shared name does not merge them, since EventBus matches on the parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String str);

    public native void TJPayAndBuy(String str, String text, int num, String text2, int num2);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(CodedResult res);

    /**
     * TJPayAndBuy(1.0, "a", 1, 2.0, 0) selects this double form, while passing Strings in the
     * first and fourth positions selects the other overload. Int literals in the double slots
     * widen to double.
     */
    public native void TJPayAndBuy(double payAmount, String itemName, int itemCount, double itemPrice, int type);

    /**
     * A call such as TJPay(5, 10, 1) has int arguments that widen to the (double, double, int)
     * overload. TJPay("id", "9.99", 1) selects this String overload.
     */
    public native void TJPay(String orderId, String amount, int type);

    public native void TJPay(double amount, double coins, int type);

    public native void openSurveyH5(String h5Url);

    public native void openQuestionH5(String h5Url);

    public native void getMailConfig(String par1);

    public native void getBlackConfig(String par1);

    public native void getHbGroupMsg(int type, String par1);

    public native void getUserSysInfo(String par1);

    public native void getDhmInfo(String par1);

    public native void getIntegralData();

    public native void setCommonParameter(String paramsStr);

    public native void setTjParameter(String paramsStr);

    public native void reportUserData(String saveDataStr);

    public native void getOrderData(String videoId);

    public native void updateOrderState(String orderId);

    public native void kafkaReport(int key, String str);

    /**
     * share(null) is ambiguous between the (String) and (HashMap) overloads and will not compile
     * without a cast.
     */
    public native void share(String shareParams);

    public native void share(HashMap<String, String> shareMap);

    public native void closeAutoPos(String whichPos);

    public native void TJBuy(String str, int i, double d);

    public native void TJUse(String str, int i, double d);

    /**
     * The two TJBonus forms differ in arity (2 versus 4 arguments), so there is no overlap between
     * them.
     */
    public native void TJBonus(double d, int i);

    public native void TJBonus(String str, int i, double d, int i2);

    public native void TJCustomEvent(String str);

    /**
     * Passing null as the second argument is ambiguous between (String, String) and (String,
     * HashMap), so it needs a cast.
     */
    public native void TJCustomEvent(String str, String str2);

    public native void TJCustomEvent(String str, HashMap<String, String> map);

    public native void TJProfileSignIn(String str, String str2);

    public native void TJProfileSignOff();

    public native void TJChargeResult(String str);

    public native void authCertifyCallUnity(String nameCert);

    public native void setGameSystemUrl(String url);

    public native void getCashConfig();

    public native void netCashGetWithDrawConfig();

    /**
     * The one-argument and two-argument forms share a name. The argument count decides which one
     * runs.
     */
    public native void setGameSystemUrl(String url,String path);

    public native void setTrackArtifact(String artifactId);

    public native void netCashGetPigglyInfo();

    public native void gameSystemBind(String nType, String gameId, String gameUid, String deviceToken, String bindId, int cId);

    public native void getLoginNoticeConfig();

    public native void getGameNoticeConfig();

    public native int getCurBatteryLev();

    public native int getMusicVolume();

    public native void getUserInfoResultCallUnity(boolean isSucc, String json);

    public native void getSurveyWinConfig();

    public native void getQuestionWinConfig();

    public native void requestGameParamCallUnity(String key, int ret);

    public native void requestSurveyCallUnity(String res, String msg);

    /**
     * float amounts lose precision. For example, 0.1f is not exact, and any whole number above
     * 16777216 may round, so 16777217 becomes 16777216.0f.
     */
    public native void netCashGetNewWithDraw(String type, String bindId, float money);

    /**
     * Both overloads start with two Strings, so the third argument decides.
     * netCashGetRequireWithDraw(a, b, 10) picks the int form, 10f picks the float form, and 10L
     * widens to the float form.
     */
    public native void netCashGetRequireWithDraw(String bindId, String orderId, float fnum);

    public native void netCashGetRequireWithDraw(String cashName, String bindId, int fee);

    public native int getDefaultPayType();

    /**
     * getDefaultFeeItem and getFeeItemByTypeAndId each have an int and a String variant. A null id
     * can only bind to the String variant.
     */
    public native String getFeeInfoByType(int type);

    public native String getDefaultFeeItem(int payType);

    public native String getFeeItemByTypeAndId(int type, int mFeeId);

    public native String getDefaultFeeItem(String payType);

    public native String getFeeItemByTypeAndId(int type, String mFeeId);

    public native String getDefaultFeeInfo();

    public native void netCashGetRecordRequire(String type);

    /**
     * The three gameSystemQuery forms are a 1-argument form and two 12-argument forms that differ
     * at the ninth position, String timeStr versus HashMap params. A null there is ambiguous and
     * needs a cast.
     */
    public native void gameSystemQuery(String type, String reqId, String gameId, String gameDevice, int dataType, int sec, int showPush, int gType, String timeStr, String levelStr, String iconName, String fullBtnName);

    public native void setDomainType(int type);

    public native void netCashGetUserInfo(String reqId, String gameId);

    /**
     * Android calls this when the window gains or loses focus. That is separate from onResume and
     * onPause, and a dialog can take focus without pausing the activity.
     */
    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void ClearPayList(int payValue);

    public native void showCdKeyDialog(String cdKey);

    public native void cashMoney(int appId, String userId, String orderId, float money, int goodId);

    public native void xyxAdClickExposure(boolean isShow, String showInfo);

    public native void PayResultCallUnity(String type, String msg, String reqId, String errMsg);

    public native int[] GetPayList();

    public native void ClearTradeIdList(String tradeStr);

    public native void ClearTradeInfoList(String tradeInfoStr);

    public native String[] GetLostTradeIdList();

    public native String[] GetLostTradeInfoList();

    public native boolean isPatch();

    public native void getLostOrderDataV3();

    public native void updateOrderStateV3(String str);

    public native void getOrderDataV3(String arg);

    public native void getProdouctDataV3();

    public native void requestCDKeyCallUnity(String code, String title, String msg);


    /**
     * Being private, this can only be called from this class's own methods. Its first three
     * parameters have the same types as onRequestPermissionsResult's, followed by an extra int.
     */
    private native void requestPermissionsCallUnity(int i, String[] strArr, int[] iArr, int i2);


    public native long getElapsedRealtime();

    public native void setHideAdFlag(int flag);

    public native int getHideAdFlag();

    public native void unshippedCallUnity(String code, String msg);

    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    public native void getProdouctData();

    public native void getLostOrderData();

    public native String getRedPacketSwitch();


    public native void getInviteInfo();

    public native void inviteLogin();

    public native void inviteBindWX(String openId, String unionId, String nickName, String avatarUrl);

    public native void inviteADReport(int type);

    public native void inviteVisit();

    public native void invitePassReport(int level);

    public native void inviteShare();

    public native void inviteWithDraw(int id, float money);

    public native void inviteGetRankInfo();

    public native void showYXDebugDialog();

    public native void setConsumeOrderSwitch(boolean enable);

    public native boolean getConsumeOrderSwitch();

    public native String consumePayOrder(String orderId);

    public native void reportUserDataCallUnity(String key, int ret, String msg);

    public native int getVideoLimitOpenNum();

    public native void requestPushInfoCallUnity(boolean success);

    public native void requestApkUpdateCallUnity(String result);

    public native void boxCallUnity(int code, String data);

    public native String nativeGetConfigString();

    public native void requestIntegralDataCallUnity(String code, String data);

    public native boolean identityCardVerification(String idStr);

    public native void openAuth();

    public native void getAccountInfo();

    public native void setAccountId(String accountId);

    public native void closeAccount();

    public native void accountLevelUnity(String level);

    public native void openDB();

    public native void pvpGameStart(String gameId);

    public native void pvpReceiveAward(String awardId);

    public native void pvpTicketReport(int type, int count);

    public native void pvpAdReport(int type);

    public native void pvpLogin(String userId, String nickName, String avatarUrl);

    public native void pvpBindWX(String openId, String nickName, String avatarUrl);

    public native void pvpWithDrawList(int page, int size);

    public native void pvpWithDraw(String withdrawId);

    public native void openFeedback(String url);

    public native void openFeedback(String url, String title);

    public native void openInnerUrl(String url);

    public native void netCashEnterWallet();

    public native void netCashGetPiggly();

    public native int getBannerHeight(String adName);


    public native void OpenWebGLGame(String url);

    public native String getHostUrl(String key, String defaultUrl);

    public native void closeMSGAD(String adName);

    public native void openMiniProgram(String appId, String path);

    public native void closeAd(String adName);

    public native boolean isAdBeOpenInLevel(String adName, int level);

    public native void startLevel(String level);


    public native void finishLevel(String level, String reason);


    public native void failLevel(String level, String reason);


    /**
     * gameSystemLogin has three forms: 12 arguments with gameDevice and a HashMap, or 11 arguments
     * with either String timeStr or HashMap params at the eighth position. In the 11-argument
     * forms a null eighth argument does not compile without a cast.
     */
    public native void gameSystemLogin(String type, String reqId, String gameId, String gameDevice, int dataType, int sec, int showPush, int gType, HashMap<String, String> params, String levelStr, String iconName, String fullBtnName);


    public native void openClientCenter(String url, String title, boolean fullScreen);

    public native void notifyNotification(int id, String content, long delay, int type, HashMap<String, String> extras);


    public native void showToast(String msg);


    public native void requestNetCashInfoCallUnity(int type, String code, String data);


    public native void requestHbGroupInfoCallUnity(int type, String code, String data);


    public native int getMarketType();


    public native int getIsHarmonyOs();


    public native boolean isExistModule(String moduleName);


    public native boolean isBillingPointExist(String billingPoint);


    public native boolean checkHasCutout();


    public native String getScreenSafeRect();

    public native void getInviteDrawList(int page, int size);


    public native void getInviteDevoteList(int page, int size);

    public native int authState();

    /**
     * Being static, this can be called without an activity instance. It cannot reach instance
     * fields such as payList except through a reference.
     */
    public static native void contentLayoutMoveUp();

    public native boolean CDKeyIsSupport();

    /**
     * A null second argument is ambiguous between the (String, String, int) and (String, HashMap,
     * int) overloads.
     */
    public native void TJEventValue(String eventId, String label, int value);

    public native void TJEventValue(String eventId, HashMap<String, String> map, int value);

    public native void TJPayCharge(String orderId, int amount, int type);

    public native void applicationExit();

    public native void certification(String name, String idCard);

    public native void coolSplashCallUnity(String code, String msg);

    public native void d(String tag, String msg);

    /**
     * Every touch in the window passes through here before any view sees it. Returning true marks
     * the touch as consumed, and views receive it only if super.dispatchTouchEvent is called.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent event);

    public native void downloadApp(String url);

    public native void exposure(String adName, String info);

    public native void gameSystemLogin(String type, String reqId, String gameId, int dataType, int sec, int showPush, int gType, String timeStr, String levelStr, String iconName, String fullBtnName);

    public native void gameSystemLogin(String type, String reqId, String gameId, int dataType, int sec, int showPush, int gType, HashMap<String, String> params, String levelStr, String iconName, String fullBtnName);

    public native void gameSystemQuery(String type);

    public native void gameSystemQuery(String type, String reqId, String gameId, String gameDevice, int dataType, int sec, int showPush, int gType, HashMap<String, String> params, String levelStr, String iconName, String fullBtnName);

    public native void gameSystemRegister(String type, String reqId, String gameId, int dataType, int sec, int showPush, int gType, HashMap<String, String> params, String levelStr, String iconName, String fullBtnName);

    /**
     * The two gameSystemReport forms differ only at the fifth argument, String timeStr versus
     * HashMap params. A null there needs a cast.
     */
    public native void gameSystemReport(String type, int dataType, int sec, int showPush, String timeStr, String levelStr, String iconName);

    public native void gameSystemReport(String type, int dataType, int sec, int showPush, HashMap<String, String> params, String levelStr, String iconName);

    public native void getAccountLevel();

    public native String getAdPositionParam(String adName, String key);

    public native boolean getAuditSwitch();

    public native int getChargeStatus();

    public native void getChatList();

    public native String getCustomSwitch(String key);

    public native int getGiftCtrlFlagUse(int giftId);

    public native boolean getKeyEnable();

    public native String getLaunchOption();

    public native int getNetState();

    public native String getOaid();

    public native String getOpenGLVersion();

    public native String getRemoteUrl(String key, String defaultUrl);

    public native void getReportUserData();

    public native void getVerForNet();

    public native String getWifiSSID();

    public native void hideUpdateWin();

    public native boolean isAdReady(String adName);

    public native boolean isAdTypeExist(String adType);

    public native boolean isMoreGameBtn();

    public native boolean isPayReady();

    public native boolean isSupportSocialAgent(int type);

    public native void login(int type);

    public native void loginResultCallUnity(boolean success);

    public native void netCashAliWithDraw(String account, String name, String bindId, float money, String orderId, String type, String extra);

    public native void netCashAwardCoins(int coins);

    public native void netCashBindAL(String account);

    public native void netCashBindWX(String openId, String unionId, String nickName, String avatarUrl);

    public native void netCashCustomWithDraw(String type, float money);

    public native void netCashGetCoins();

    /**
     * The limit-withdraw and withdraw calls each have an (int, float) form and a (String, int,
     * float) form. Passing an int money widens it to float.
     */
    public native void netCashLimitWithdraw(int id, float money);

    public native void netCashLimitWithdraw(String type, int id, float money);

    public native void netCashLogin();

    public native void netCashQuickAward(int type, String reqId, int coins);

    public native void netCashWXLogin(String openId, String unionId, String nickName, String avatarUrl);

    public native void netCashWithDrawCoins(String type, int coins, float money);

    public native void netCashWithdraw(int id, float money);

    public native void netCashWithdraw(String type, int id, float money);

    public native void onAdStart(boolean success, String adName);

    /**
     * Returning true from either key callback marks the key as handled. False lets Android apply
     * its default handling, such as for the back or volume keys.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    public native void openActivityNotice();

    public native void openActivityPage();

    public native void openActivityWeb(String url, String title);

    /**
     * openAd takes either a name alone or a name plus an x, y, width, height rectangle. openYsAd
     * adds an optional trailing type.
     */
    public native void openAd(String adName);

    public native void openAd(String adName, int x, int y, int width, int height);

    public native void openAppraise();

    public native void openAutoPos(String whichPos);

    public native int openDeepLink(String url);

    public native void openDialogWeb(String url, String title);

    public native void openFeedback();

    public native void openIntegralActivity();

    public native void openMarket(String pkgName);

    public native void openMarketPlus(String pkgName, String marketPkg);

    public native void openMoreGame();

    public native void openNewIntegralActivity(String params);

    public native void openNewIntegralActivityV3(String params);

    public native boolean openNotificationSettings();

    public native void openQuestionnaire(String url);

    public native void openRank();

    public native void openUserAgreementByWeb();

    public native void openUserAgreementNoCompany();

    public native void openWxCustomer(String corpId, String url);

    public native void openWxCustomerResultCallUnity(String code, String msg);

    public native void openYsAd(String adName, int x, int y, int width, int height);

    public native void openYsAd(String adName, int x, int y, int width, int height, int type);

    public native int openZfbDp();

    public native void questionnaireUnity(boolean success);

    public native boolean redeemEnable();

    public native void replenishmentPayOrder();

    public native void reportAbTestAction(String action);

    public native void reportBalance(int type, int balance);

    public native void reportIntegral(String data);

    public native void requestAliyunOSSCallUnity(String objName, boolean success);

    public native void requestCashInfoCallUnity(int type, int code, String data);

    public native void requestGetNodeInfoCallUnity();

    public native void requestGetSceneNameCallUnity();

    public native void requestInviteInfoCallUnity(int type, String code, String data);

    public native void requestPvpInfoCallUnity(int type, String code, String data);

    public native void requestQuestionCallUnity(String res, String msg);

    public native void requestXyxConfig(String params);

    public native void setAuthForceClose(boolean forceClose);

    public native void setDebug(boolean isDebug);

    public native void setKeyEnable(boolean enable);

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    public native void showMsgAD(String adName, String params);

    public native void showTipDialog(String title, String msg);

    public native void sumbitRankData(String rankId, int score, int level, int time, int type);

    public native void updateADCfg();

    public native String wordFilter(String text);

    public native void wordFilterUpdate();

}

/*
 * Declares native entry points whose parameters carry ad scene names, payment order details, share
 * settings, analytics events, account, invite and cash-out requests, device and app queries, and
 * page or dialog urls. No method has a Java body, so every call goes straight into native code and
 * any shared state lives there. Nearly all methods are static; the four instance methods need a
 * SdkManager object. Getters hand back a value directly, while the void request methods
 * return nothing through the call itself.
 */
package app.bridge3;

import android.support.util.xgtgU8lt;

import app.callbacks.MarkerJ;

import java.util.HashMap;

public class SdkManager {
    static {
        // Runs once, when the JVM initializes the class. The language runs this before the first
        // static native call or constructor below, so no entry point can be reached ahead of it.
        xgtgU8lt.classes3Init0(146);
    }

    private static SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /** Told whether a request worked, with its message. */
    public interface SdkResultCallback {
        void onResult(boolean success, String message);
    }

    /** Told when the player confirms leaving the game. */
    public interface ExitListener {
        void exit();
    }

    /**
     * Returns nothing, so whether opening the url worked is not visible to the caller through this
     * call.
     */
    public static native void OpenWebGLGame(String url);

    /**
     * Paired by name and type with getHideAdFlag, which returns an int. Neither has a Java body,
     * so any link between the two is held natively.
     */
    public static native void setHideAdFlag(int flag);

    public static native int getHideAdFlag();

    public static native int getGiftCtrlFlagUse(int adFlag);

    /**
     * getKeyEnable and setKeyEnable form a boolean get and set pair by name and type.
     */
    public static native boolean getKeyEnable();

    public static native void setKeyEnable(boolean enable);

    /**
     * Returns an int for each scene string. cashMoney takes an int bannerHeight of the same type,
     * so a value read here can be passed straight through.
     */
    public static native int getBannerHeight(String scene);

    public static native void updateADCfg();

    /**
     * Takes the same scene string as openAd and closeAd, so a caller can test a scene before
     * opening it; the answer is the boolean return value.
     */
    public static native boolean isAdReady(String scene);

    public static native void openAd(String scene);

    /**
     * Adds x, y, width and height to the scene. Java picks this overload for a String followed by
     * four ints, and the one-argument form for a lone String.
     */
    public static native void openAd(String scene, int xneed, int yneed, int w, int h);

    public static native void closeAd(String scene);

    public static native boolean isAdTypeExist(String aid);

    public static native boolean isExistModule(String module);

    /**
     * Returns a String for a key, with defValue passed alongside it; whether defValue is what
     * comes back for an unknown key is decided natively.
     */
    public static native String getAdPositionParam(String key, String defValue);

    /**
     * Differs from the five-argument openYsAd only by adtype in second place. Example:
     * openYsAd("s", 2, 0, 0, 300, 100) has six arguments, so 2 is adtype; in openYsAd("s", 0, 0,
     * 300, 100) the first int is xneed.
     */
    public static native void openYsAd(String scene, int adtype, int xneed, int yneed, int w, int h);

    public static native void openYsAd(String scene, int xneed, int yneed, int w, int h);

    public static native void showToast(String toastMessage);

    public static native void openUserAgreement();

    public static native void openUserAgreementNoCompany();

    public static native void openPrivacyPolicy();

    public static native void openMoreGame();

    /**
     * share is overloaded on String and HashMap. share(null) does not compile, because null fits
     * both and neither type is more specific, so a null must be cast to choose one.
     */
    public static native void share(String configs);

    public static native void share(HashMap<String, String> configs);

    /**
     * orderPay has many overloads, and Java chooses among them at compile time by argument count
     * and static types. Reordering an int and a String therefore picks another overload or fails
     * to compile; the value is never converted. orderPay(null) is ambiguous between the String and
     * HashMap forms.
     */
    public static native void orderPay(String jsonPayParam);

    public static native void orderPay(String jsonPayParam, int payType);

    /**
     * Here payType comes before buyCount. The three-argument orderPay(String, int, String) takes
     * buyCount alone in second place, so that position means a different value in the two forms.
     */
    public static native void orderPay(String itemCode, int payType, int buyCount, String extraParams);

    /**
     * Same leading types as the eight-argument orderPay(int, int, String, String, int, String,
     * String, String). The trailing sidTwo is the only difference, so passing a ninth String
     * selects this one.
     */
    public static native void orderPay(int itemId, int buyCount, String traceId, String userId, int payType, String sName, String gName, String extraParams, String sidTwo);

    /**
     * String-first counterpart of the int-first forms, with itemName and itemPrice in place of
     * itemId and buyCount. Adding a ninth String, sidTwo, selects the other String-first overload.
     */
    public static native void orderPay(String itemName, int itemPrice, String traceId, String userId, int payType, String sName, String gName, String extraParams);

    /**
     * The only overload that takes a boolean first, so orderPay(true, url) cannot reach any other
     * form.
     */
    public static native void orderPay(boolean isSign, String callbackUrl);

    public static native void orderPay(HashMap<String, String> params);

    /**
     * orderPay(1, null) does not compile, because null fits both this form and orderPay(int
     * itemId, String userId).
     */
    public static native void orderPay(int payType, HashMap<String, String> params);

    public static native void orderPay(String itemCode, int buyCount, String extraParams);

    public static native void orderPay(int itemId, String userId);

    public static native void orderPay(String itemName, int itemPrice, String traceId, String userId, int payType, String sName, String gName, String extraParams, String sidTwo);

    /**
     * The lone int is named itemId, while orderPay(int, int) names its first int payType. So
     * orderPay(3) sends 3 as itemId, and orderPay(3, 1) sends 3 as payType.
     */
    public static native void orderPay(int itemId);

    public static native void orderPay(int payType, int buyCount);

    /**
     * With three arguments the second int is payType. The four-argument orderPay(int, int, int,
     * String) inserts buyCount second and moves payType to third.
     */
    public static native void orderPay(int itemId, int payType, String extraParams);

    public static native void orderPay(int itemId, int buyCount, String traceId, String userId, int payType, String sName, String gName, String extraParams);

    public static native void orderPay(int itemId, int buyCount, int payType, String extraParams);

    /**
     * orderPayWithType is overloaded on its first argument: an int payType followed by configId,
     * or a String itemName followed by itemPrice. Both forms end with chargeType and extraData.
     */
    public static native void orderPayWithType(int payType, int configId, int chargeType, String extraData);

    public static native void orderPayWithType(String itemName, int itemPrice, int chargeType, String extraData);

    /**
     * Two Strings select this form. One String alone goes to orderPay(String jsonPayParam), and a
     * String followed by an int goes to orderPay(String, int).
     */
    public static native void orderPay(String productId, String jsonProductInfo);

    public static native void downloadApp(String gameId);

    public static native boolean redeemEnable();

    /**
     * Returns void, so account data is not handed back by this call.
     */
    public static native void getAccountInfo();

    public static native void showMsgAD(String title, String content);

    public static native void closeMSGAD(String url);

    public static native void openAuth();

    public static native void setAuthForceClose(boolean force);

    public static native void openAutoPos(String scene);

    public static native void setPayWxFirst();

    public static native void closeAutoPos(String autoId);

    public static native void setPayZfbFirst();

    public static native String getAppKey();

    public static native String getAutoNodeInfo();

    public static native void setNodeInfo(String nodeInfo);

    public static native boolean isMoreGameBtn();

    public static native void showYXDebugDialog();

    public static native String getUuid();

    public static native String getImei();

    /**
     * delayMs is a long, so an int such as 5000 widens to 5000L without a cast. params is typed
     * HashMap<String, String>; a raw HashMap, such as LongMapTask's field, still compiles but with
     * an unchecked warning.
     */
    public static native void notifyNotification(int type, String title, long delayMs, int position, HashMap<String, String> params);

    public static native void initGameConfig(int version);

    public static native void openInnerUrl(String url);

    public static native void hideUpdateWin();

    /**
     * Each V3 request here has a counterpart with the same name minus the suffix and the same
     * parameters. They are separate native methods, and nothing in Java links the two.
     */
    public static native void updateOrderStateV3(String orderId);

    public static native void updateOrderState(String orderId);

    public static native void getLostOrderDataV3();

    public static native void getLostOrderData();

    public static native void getOrderDataV3(String orderId);

    public static native void getOrderData(String orderId);

    public static native void getVerForNet();

    public static native void getProdouctDataV3();

    public static native void getProdouctData();

    public static native void getGameNoticeConfig();

    public static native void getIntegralData();

    public static native void getLoginNoticeConfig();

    public static native void getQuestionWinConfig();

    /**
     * Returns a state as a plain int; what each value means is defined natively.
     */
    public static native int getQuestionResState();

    public static native void getSurveyWinConfig();

    public static native int getSurveyResState();

    public static native void getSurveyVerForNet();

    public static native void openQuestionH5(String url);

    public static native void openSurveyH5(String url);

    public static native void reportUserData(String roleId);

    public static native void reportIntegral(String amount);

    public static native String getOaid();

    public static native String getAndroidId();

    public static native String getWifiSSID();

    public static native String getChannel();

    public static native int getCurBatteryLev();

    public static native String getPkgName();

    public static native String getAppid();

    public static native String getSignature();

    public static native String getLaunchOption();

    public static native String getAppName();

    public static native String getDnid();

    public static native boolean isPatch();

    public static native String getVerName();

    public static native int getMarketType();

    public static native String getCustomSwitch(String key);

    public static native void pullLaunchAppList(String targetUrl);

    public static native void openNewIntegralActivity(String url);

    public static native void openNewIntegralActivityV3(String url);

    public static native void openAppraise();

    public static native String getTasksActvitys();

    public static native void openFeedback();

    public static native void openFeedback(String url);

    public static native void openFeedback(String url, String params);

    public static native void showPayFailDialog();

    public static native void openIntegralActivity();

    public static native int getNetState();

    public static native void loginAndGetUserInfo(int eventId);

    public static native int getChargeStatus();

    public static native void gameHolidays();

    public static native String getDefaultFeeInfo();

    public static native int getDefaultPayType();

    /**
     * Overloaded on int itemId and String itemCode and resolved by static type, so
     * getDefaultFeeItem(7) and getDefaultFeeItem("7") reach different natives.
     */
    public static native String getDefaultFeeItem(int itemId);

    public static native String getDefaultFeeItem(String itemCode);

    public static native String getFeeInfoByType(int payType);

    /**
     * getFeeItemByTypeAndId follows the same pattern on its second argument: String itemCode
     * versus int itemId.
     */
    public static native String getFeeItemByTypeAndId(int payType, String itemCode);

    public static native String getFeeItemByTypeAndId(int payType, int itemId);

    public static native String getRedPacketSwitch();

    /**
     * Returns the list directly as a String. getUnshippedOrderListInThread takes no arguments and
     * returns void, so a caller that needs the value in hand uses this form.
     */
    public static native String getUnshippedOrderList();

    public static native void getUserSysInfo(String param);

    public static native String getImsi();

    public static native void getUnshippedOrderListInThread();

    /**
     * Carries the amount twice, as a String amount and as a float cashAmount, plus an int
     * bannerHeight of the same type that getBannerHeight returns.
     */
    public static native void cashMoney(int typeId, String amount, String orderId, float cashAmount, int bannerHeight);

    public static native void getUserInfo(int type);

    public static native void shockPhone();

    /**
     * The long parameter lets an int literal such as 200 widen without a cast; shockPhone is the
     * form with no arguments.
     */
    public static native void shockPhoneTime(long durationMs);

    public static native void useCDKey(String cdKey);

    public static native boolean CDKeyIsSupport();

    public static native void getHbGroupMsg(int groupId, String timestamp);

    public static native void reportUserGameInfo(String itemType, String itemName, int count, String rank, String score, String title, int strength, int level, String party);

    public static native void certification(String name, String idCard);

    public static native boolean identityCardVerification(String idCard);

    public static native void replenishmentPayOrder();

    public static native void gameSystemBind(String openId, String accountId, String siteId, String realName,
                                             String mobile, int extra);

    /**
     * Has the same name and eleven-parameter length as the gameSystemLogin that takes a HashMap of
     * attributes eighth and drops extra. The static type of the eighth argument picks the
     * overload. Passing null there does not compile, because every later position is a String in
     * both.
     */
    public static native void gameSystemLogin(String openId, String accountId, String siteId, int age, int birthDay,
                                              int pay, int gender, String realName, String mobile, String cdKey, String extra);

    /**
     * The two twelve-parameter gameSystemQuery overloads differ at the ninth argument, String
     * guildId here versus HashMap attributes, and only this one takes mobile. A one-String
     * gameSystemQuery(siteId) also exists.
     */
    public static native void gameSystemQuery(String siteId, String accountId, String level, String energy,
                                              int age, int birthDay, int vipLevel, int loginSource,
                                              String guildId, String guildName, String realName, String mobile);

    /**
     * The two gameSystemReport overloads differ only at the fifth argument, String initiator
     * versus HashMap attributes. A null there is ambiguous and fails to compile.
     */
    public static native void gameSystemReport(String playerId, int eventType, int durationSeconds, int itemCount,
                                               String initiator, String bizId, String extra);

    /**
     * getHostUrl and getRemoteUrl have identical signatures, so swapping one for the other
     * compiles without complaint; only the native side tells them apart.
     */
    public static native String getHostUrl(String domain, String param);

    public static native String getRemoteUrl(String domain, String param);

    public static native void getDhmInfo(String params);

    public static native void checkOrderId(String orderId);

    public static native String getSubChannel();

    public static native void openClientCenter(String userId, String siteId, boolean forceOpen);

    public static native void updateWxInfoUserData(String openId, String avatarUrl, String nickname, String gender);

    public static native void getWeChatInfo(int callbackId);

    public static native void inviteLogin();

    public static native void inviteBindWX(String openId, String nickname, String avatarUrl, String userInfo);

    public static native void inviteGetRankInfo();

    public static native void inviteADReport(int channel);

    /**
     * amount is an int and rate is a float, so a double literal such as 0.5 needs an f suffix or a
     * cast; 0.5f compiles.
     */
    public static native void inviteWithDraw(int amount, float rate);

    public static native void invitePassReport(int passIndex);

    public static native void inviteVisit();

    public static native void getInviteInfo();

    /**
     * getInviteDevoteList and getInviteDrawList both take page then pageSize as two ints, so the
     * compiler cannot catch a swap.
     */
    public static native void getInviteDevoteList(int page, int pageSize);

    public static native void inviteShare();

    public static native void getInviteDrawList(int page, int pageSize);

    public static native void setALiYunUpData(String uploadData);

    public static native void rankListUserData(String eventType, String jsonData);

    public static native void upLoadFile(String fileName, String filePath);

    public static native void upScoreUserData(String eventType, String jsonData);

    public static native void sumbitRankData(String scores, int param1, int param2, int param3, int param4);

    public static native void openRank();

    public static native int openZfbDp();

    public static native void startLevel(String levelName);

    public static native void finishLevel(String levelName, String duration);

    public static native void failLevel(String levelName, String reason);

    public static native void exposure(String adType, String adId);

    public static native boolean isPayReady();

    public static native void onPageStart(String pageName);

    public static native void onPageEnd(String pageName);

    public static native void applicationExit();

    public static native boolean isBillingPointExist(String pointId);

    public static native void getBlackConfig(String callbackId);

    public static native String getCountry();

    public static native String getLanguage();

    public static native boolean isSupportExit();

    public static native void requestXyxConfig(String appData);

    public static native void login(int loginId);

    public static native void reportAbTestAction(String actionName);

    public static native void getChatList();

    public static native void getCashConfig();

    public static native void netCashWithDrawCoins(String coins, int coinType, float token);

    public static native String getUpdateInfo();

    public static native String getXyxConfigString();

    public static native void netCashAwardCoins(int coins);

    public static native void netCashGetNewWithDraw(String userId, String nickname, float balance);

    public static native int openDeepLink(String userId);

    public static native void ohayooSetInitCallback();

    public static native void netCashGetUserInfo(String userId, String nickname);

    public static native void netCashLogin();

    public static native void netCashGetWithDrawConfig();

    public static native void netCashGetRecordRequire(String initData);

    public static native void netCashBindWX(String openId, String nickname, String avatarUrl, String extra);

    public static native void netCashQuickAward(int coins, String awardName, int exposeCount);

    public static native void netCashGetPiggly();

    public static native void netCashGetCoins();

    public static native void netCashBindAL(String certifyId);

    /**
     * netCashWithdraw is overloaded on count. This form takes an int first and a float rate; the
     * three-argument form puts a String withdrawType first. netCashLimitWithdraw pairs the same
     * way.
     */
    public static native void netCashWithdraw(int userId, float rate);

    public static native void netCashAliWithDraw(String alipayAccount, String realName, String alipayId, float rate, String sign, String platform, String extra);

    public static native void netCashLimitWithdraw(int amount, float rate);

    public static native void netCashEnterWallet();

    public static native void netCashWXLogin(String code, String state, String hashTag, String tag);

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetRequireWithDraw(String requireData, String phoneNumber, float amount);

    /**
     * Unlike nearly all others here this is an instance method, so it needs a SdkManager
     * object. Calling it through a null reference throws NullPointerException before native code
     * is reached.
     */
    public native void checkAndShowDialogIfBlacklist();

    public static native int getButtonType(int buttonType);

    public static native String getConfigVigameValue(String key);

    public static native void d(String id, String text);

    public static native void openActivityPage();

    public static native String getAssetsFileData(String fileName);

    public static native boolean grantedPermission(String permission);

    public static native void requestPermissions(String path);

    public static native int authState();

    public static native String getCLsn();

    public static native String getLsn();

    public static native void closeAccount();

    public static native boolean isSupportSocialAgent(int socialType);

    public static native boolean getConsumeOrderSwitch();

    public static native void setConsumeOrderSwitch(boolean enable);

    public static native String consumePayOrder(String orderId);

    public static native void openMiniProgram(String appId, String hashTag);

    public static native boolean openNotificationSettings();

    public static native String getIp();

    public static native String getConfigValue(String key);

    public static native void gameSystemLogin(String openId, String accountId, String siteId, int age, int birthDay,
                                              int pay, int gender, HashMap<String, String> attributes, String realName, String mobile, String cdKey);

    public static native void gameSystemQuery(String siteId, String accountId, String level, String energy,
                                              int age, int birthDay, int vipLevel, int loginSource, HashMap<String, String> attributes,
                                              String guildId, String guildName, String realName);

    public static native void gameSystemReport(String playerId, int eventType, int durationSeconds, int itemCount,
                                               HashMap<String, String> attributes, String bizId, String extra);

    public static native String nativeGetConfigString();

    public static native void TJPayCharge(String paymentMethod, int category, int adId);

    /**
     * TJBonus(double, int) and TJBonus(String, int, double, int) differ in count, so the number of
     * arguments alone selects between them; an int coin value widens to double.
     */
    public static native void TJBonus(double virtualCoin, int triggerEvent);

    public static native void TJUse(String itemName, int category, double price);

    public static native void TJBonus(String itemName, int category, double virtualCoin, int triggerEvent);

    public static native void TJPayAndBuy(String itemId, String paymentMethod, int category, String extra, int price);

    public static native void TJCustomEvent(String eventName);

    public static native void ohayooGetAbConfig(String abConfigData);

    /**
     * Instance method taking a MarkerJ, so registering requires a SdkManager object.
     */
    public native void registerBoxCallback(MarkerJ callback);

    /**
     * TJCustomEvent has a one-String form, a two-String form and a String-plus-HashMap form.
     * TJCustomEvent("e", null) is ambiguous between the last two and does not compile.
     */
    public static native void TJCustomEvent(String eventName, String param);

    /**
     * TJEventValue("e", null, 1) is likewise ambiguous between this form and the HashMap form.
     */
    public static native void TJEventValue(String eventName, String param, int count);

    public static native void TJProfileSignIn(String userId, String realName);

    public static native void TJProfileSignOff();

    public static native void TJChargeResult(String chargeData);

    public static native void TJCustomEvent(String eventName, HashMap<String, String> params);

    public static native void TJEventValue(String eventName, HashMap<String, String> params, int count);

    /**
     * With numeric literals, TJPay(1, 2, 3) picks TJPay(double, double, int) because the ints
     * widen to double. Two Strings followed by an int pick this form.
     */
    public static native void TJPay(String itemId, String paymentMethod, int category);

    public static native void TJBuy(String itemName, int category, double unitPrice);

    public static native void TJPay(double amount, double unitPrice, int category);

    public static native void openWxCustomer(String userId, String siteId);

    /**
     * The other TJPayAndBuy starts with a String itemId, so a numeric first argument, even an int,
     * selects this double form.
     */
    public static native void TJPayAndBuy(double amount, String itemName, int quantity, double unitPrice, int category);

    public static native boolean getAuditSwitch();

    public static native void contentLayoutMoveUp();

    public static native boolean checkHasCutout();

    public static native void getAccountLevel();

    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native String getCity();

    /**
     * Returns a long; storing it in an int needs an explicit cast and may truncate.
     */
    public static native long getElapsedRealtime();

    /**
     * Returns an int rather than a boolean, so callers compare it against a value instead of
     * testing it directly.
     */
    public static native int getIsHarmonyOs();

    public static native void getMailConfig(String config);

    public static native int getMusicVolume();

    public static native String getNativeData(String key);

    public static native String getOpenGLVersion();

    public static native String getPrjid();

    public static native void getReportUserData();

    public static native String getScreenSafeRect();

    public static native int getVideoLimitOpenNum();

    /**
     * The single-argument gameSystemQuery; with one String, no other overload applies.
     */
    public static native void gameSystemQuery(String siteId);

    /**
     * Adds an int level to the scene check and answers for that scene and level as a boolean.
     */
    public static native boolean isAdBeOpenInLevel(String scene, int level);

    public static native void kafkaReport(int eventType, String data);

    public static native void netCashCustomWithDraw(String withdrawType, float amount);

    public static native void netCashLimitWithdraw(String withdrawType, int amount, float rate);

    public static native void netCashWithdraw(String withdrawType, int amount, float rate);

    public static native void openActivityNotice();

    public static native void openActivityWeb(String url, String title);

    public static native void openDB();

    public static native void openDialogWeb(String url, String title);

    public static native void openExitGame();

    public static native void openMarket(String packageName);

    public static native void openMarketPlus(String packageName, String extra);

    public static native void openQuestionnaire(String url);

    public static native void openUrl(String url);

    public static native void openUserAgreementByWeb();

    public static native void pvpAdReport(int adType);

    public static native void pvpBindWX(String openId, String nickname, String avatarUrl);

    public static native void pvpGameStart(String gameId);

    public static native void pvpLogin(String userId, String nickname, String avatarUrl);

    public static native void pvpReceiveAward(String awardId);

    public static native void pvpTicketReport(int ticketType, int count);

    public static native void pvpWithDraw(String withdrawId);

    public static native void pvpWithDrawList(int page, int pageSize);

    public static native void reportBalance(int balanceType, int balance);

    public static native void setAccountId(String accountId);

    public static native void setCommonParameter(String params);

    public static native void setDebug(boolean debug);

    public static native void setDomainType(int domainType);

    public static native void setGameName(String gameName);

    public static native void setGameSystemUrl(String url);

    /**
     * setGameSystemUrl takes one url, or a url plus backupUrl; the argument count selects the
     * native.
     */
    public static native void setGameSystemUrl(String url, String backupUrl);

    public static native void setLogFlag(boolean enable);

    public static native void setSceneName(String sceneName);

    public static native void setTjParameter(String params);

    public static native void setTrackArtifact(String artifact);

    /**
     * Returns the filtered text as its String result. wordFilterUpdate takes nothing and returns
     * void.
     */
    public static native String wordFilter(String text);

    public static native void wordFilterUpdate();

    public static native void xyxAdClickExposure(boolean clicked, String adId);

    /**
     * showCdKeyDialog and showTipDialog are instance methods, so each needs a SdkManager
     * object; useCDKey, by contrast, is static.
     */
    public native void showCdKeyDialog(String cdKey);

    public native void showTipDialog(String title, String content);
}

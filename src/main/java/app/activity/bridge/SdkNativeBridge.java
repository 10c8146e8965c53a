/*
 * Declares the Java-side entry points of a native library, whose parameters carry ad positions,
 * order and product ids, prices, event names, config keys and account details. Every method is
 * native, so no behaviour is visible in Java, and each call goes straight into the native
 * implementation. Exactly four methods are instance methods; all the others are static and need no
 * object. The static initializer finishes before any of these can run, because class
 * initialization enforces that order. Many names are overloaded, and the compiler fixes which
 * native entry a call reaches from the static types and the number of its arguments.
 */
package app.activity.bridge;

import android.support.util.PFm5Lgp2X8;

import app.registry.box.BoxAdListener;

import java.util.HashMap;

/**
 * The class declares no fields, so any state linking one call to another, such as a flag set by
 * one method and read by another, is not held in Java.
 */
public class SdkNativeBridge {
    // Native initialisation for this class.
    static {
        // Class initialization runs this once, before any static method here executes or any
        // instance is built. If it throws, the first use fails with ExceptionInInitializerError
        // and later uses fail with NoClassDefFoundError.
        PFm5Lgp2X8.classes3Init0(471);
    }

    /**
     * A native method with no linked implementation throws UnsatisfiedLinkError when it is called,
     * so each declaration here depends on a matching native symbol or registration.
     */
    public static native void OpenWebGLGame(String url);

    /**
     * TJBonus(5, 1) does not reach this overload: with no String first, 5 widens to 5.0 and the
     * two-argument double form below is chosen.
     */
    public static native void TJBonus(String coinType, int coinCount, double cashAmount, int paySource);

    public static native void TJBonus(double cashAmount, int paySource);

    /**
     * itemCount is an int while itemPrice is a double, so TJBuy("id", 2, 3) passes 3.0 as the
     * price.
     */
    public static native void TJBuy(String itemId, int itemCount, double itemPrice);

    public static native void TJChargeResult(String eventName);

    public static native void TJCustomEvent(String eventName);

    /**
     * A literal null as the second argument is ambiguous between this String form and the HashMap
     * form below and fails to compile; a cast such as (String) null picks one.
     */
    public static native void TJCustomEvent(String eventName, String extra);

    public static native void TJCustomEvent(String eventName, HashMap<String, String> params);

    public static native void TJEventValue(String eventId1, String eventId2, int eventId3);

    /**
     * The same null ambiguity applies here: the middle argument may be a String or a HashMap, and
     * only its static type decides which native entry runs.
     */
    public static native void TJEventValue(String eventName, HashMap<String, String> params, int value);

    /**
     * Integer prices widen, so TJPay(6, 6, 1) binds here as 6.0 and 6.0. The String form below
     * receives the price text unparsed.
     */
    public static native void TJPay(double itemPrice, double itemPrice1, int paySource);

    public static native void TJPay(String itemName, String itemPrice, int paySource);

    /**
     * The double and String overloads differ in both the first and the fourth parameter, so a call
     * mixing a double cash amount with a String price matches neither and will not compile.
     */
    public static native void TJPayAndBuy(double cashAmount, String itemId, int itemCount, double itemPrice, int paySource);

    public static native void TJPayAndBuy(String itemName, String itemId, int itemCount, String itemPrice, int paySource);

    /**
     * The price is an int here, unlike TJPay's double and String forms, so a fractional price must
     * be converted first; (int) 6.9 gives 6.
     */
    public static native void TJPayCharge(String itemName, int itemPrice, int paySource);

    public static native void TJProfileSignIn(String userId1, String userId2);

    public static native void TJProfileSignOff();

    public static native void TJUse(String itemName, int itemCount, double itemPrice);

    /**
     * These four methods lack static, so they need a SdkNativeBridge instance. Calling one through
     * a null reference throws NullPointerException before native code is entered.
     */
    public native void checkAndShowDialogIfBlacklist();

    /**
     * The listener object is passed across the native boundary, and nothing in this class keeps a
     * reference to it.
     */
    public native void registerBoxCallback(BoxAdListener callback);

    public native void showCdKeyDialog(String message);

    public native void showTipDialog(String title, String content);

    public static native void closeAd(String tag);

    public static native void openAd(String pos);

    /**
     * The four trailing ints are fullScreenSwitch, autoHide, adWidth and adHeight, in that order.
     * All are int, so a call with width and height swapped still compiles.
     */
    public static native void openAd(String pos, int fullScreenSwitch, int autoHide, int adWidth, int adHeight);

    public static native void openYsAd(String pos, int flag, int switchFlag, int auto, int isAutoStart);

    /**
     * The two openYsAd forms differ only in the trailing priority int: four ints after pos select
     * the form above, and five select this one.
     */
    public static native void openYsAd(String pos, int flag, int switchFlag, int auto, int isAutoStart, int priority);

    public static native String getConfigValue(String key);

    public static native String getConfigVigameValue(String configType);

    public static native void getLoginNoticeConfig();

    public static native void getGameNoticeConfig();

    public static native void openActivityNotice();

    public static native void getWeChatInfo(int type);

    /**
     * getDefaultFeeItem(1) binds here, while getDefaultFeeItem("1") binds to the String overload
     * near the end of the class, so the two calls reach different native entries.
     */
    public static native String getDefaultFeeItem(int feeInfoType);

    public static native void updateOrderState(String orderId);

    /**
     * orderPay has seventeen overloads in this class. They are told apart by whether the first
     * argument is an int, String, HashMap or boolean and by how many arguments follow, so adding
     * or dropping one argument can silently select another native entry.
     */
    public static native void orderPay(int type);

    public static native void orderPay(int payId, String extra);

    /**
     * This eight-argument int-first form and the nine-argument one below differ only in a trailing
     * serverId string. The String-first versions later in the class mirror both, with orderId in
     * place of payId.
     */
    public static native void orderPay(int payId, int price, String itemName, String title, int level, String channel, String account, String extra);

    public static native void orderPay(int payId, int price, String itemName, String title, int level, String channel, String account, String extra, String serverId);

    /**
     * Two ints select this form, so orderPay(100, 7) sets amount to 100 and orderId to 7. A long
     * for either argument does not compile, since long does not narrow to int implicitly.
     */
    public static native void orderPay(int amount, int orderId);

    /**
     * Compared with orderPay(String, int, int, String) below, only the type of the first argument
     * decides which of the two is called.
     */
    public static native void orderPay(int payId, int price, int payType, String extra);

    public static native void showPayFailDialog();

    public static native void getOrderData(String channel);

    public static native void rankListUserData(String jsonString, String currencyType);

    public static native void getProdouctData();

    public static native void getReportUserData();

    public static native void getLostOrderData();

    public static native void getHbGroupMsg(int category, String resultKey);

    public static native void replenishmentPayOrder();

    /**
     * orderPay(null) does not compile, because a null literal matches both this HashMap form and
     * orderPay(String); cast it to choose one.
     */
    public static native void orderPay(HashMap<String, String> extraParams);

    /**
     * The two orderPayWithType overloads differ in the type of the first argument, int or String,
     * and keep channelCode and priceYuan as ints in the same positions.
     */
    public static native void orderPayWithType(int paymentType, int channelCode, int priceYuan, String productId);

    public static native void orderPay(String productId, String channelCode);

    public static native void orderPayWithType(String productId, int channelCode, int priceYuan, String extra);

    public static native boolean isPayReady();

    public static native void checkOrderId(String orderId);

    public static native void startLevel(String levelName);

    public static native void failLevel(String levelId, String levelName);

    public static native void finishLevel(String levelId, String levelName);

    public static native void getIntegralData();

    public static native void getVerForNet();

    public static native String getRemoteUrl(String key, String defaultValue);

    public static native String nativeGetConfigString();

    public static native void reportUserData(String userData);

    public static native void updateWxInfoUserData(String openId, String nickName, String headImgUrl, String unionId);

    public static native void upScoreUserData(String key, String score);

    public static native void upLoadFile(String filePath, String uploadUrl);

    public static native void updateADCfg();

    public static native void setALiYunUpData(String url);

    public static native void getChatList();

    public static native void gameHolidays();

    public static native void kafkaReport(int index, String logName);

    public static native void getSurveyWinConfig();

    public static native int getSurveyResState();

    public static native int getQuestionResState();

    /**
     * Neither this pair nor setKeyEnable/getKeyEnable or
     * setConsumeOrderSwitch/getConsumeOrderSwitch has a Java field behind it, so the only way to
     * read back a value that was set is the matching getter.
     */
    public static native void setHideAdFlag(int flag);

    public static native int getHideAdFlag();

    public static native void wordFilterUpdate();

    public static native String wordFilter(String str);

    public static native void requestPermissions(String permission);

    public static native void loginAndGetUserInfo(int type);

    public static native void pullLaunchAppList(String pushInfo);

    public static native boolean getConsumeOrderSwitch();

    public static native void setConsumeOrderSwitch(boolean isFirstPay);

    public static native void setTrackArtifact(String imei);

    public static native void setKeyEnable(boolean isEnable);

    public static native boolean getKeyEnable();

    public static native void setTjParameter(String appName);

    public static native int getMarketType();

    public static native void setDebug(boolean isDebugMode);

    public static native String getAppName();

    public static native String getLaunchOption();

    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();

    public static native String getDefaultFeeInfo();

    /**
     * An int duration widens to long, so shockPhoneTime(500) passes 500L. The no-argument
     * shockPhone at the end of the class is a separate native entry.
     */
    public static native void shockPhoneTime(long duration);

    public static native void getAccountInfo();

    public static native String getAssetsFileData(String fileName);

    public static native int openZfbDp();

    public static native int getBannerHeight(String adType);

    public static native void openActivityPage();

    public static native void openActivityWeb(String url, String title);

    /**
     * The two twelve-argument gameSystemQuery forms differ only in the ninth parameter, String
     * roleName or HashMap extraData; a null literal there is ambiguous and will not compile.
     */
    public static native void gameSystemQuery(String event, String channel, String accountName, String pay_type, int coins, int cfgId, int vip_level, int eventType, String roleName, String zone, String server, String record_time);

    public static native void gameSystemQuery(String event, String channel, String accountName, String pay_type, int coins, int cfgId, int vip_level, int eventType, HashMap<String, String> extraData, String zone, String server, String record_time);

    public static native void gameSystemQuery(String event);

    /**
     * Both eleven-argument gameSystemLogin forms take three strings, four ints, then a String or a
     * HashMap in eighth place. The four ints have different names in each form, so what each
     * position means changes with the chosen overload.
     */
    public static native void gameSystemLogin(String event, String channel, String currency, int gameName, int sceneName, int cfgId, int eventType, String role_name, String zone, String server, String record_time);

    public static native void gameSystemLogin(String event, String channel, String currency, int coins, int vip_level, int event_type, int roleLevel, HashMap<String, String> extraData, String zone, String server, String record_time);

    /**
     * In this form orderId is the fifth argument, while in the HashMap form below it moves to
     * sixth place, after extraData. Converting a call from one form to the other means reordering
     * the arguments, not just changing one type.
     */
    public static native void gameSystemReport(String key, int type, int level, int cash, String orderId, String extra, String timestamp);

    public static native void gameSystemReport(String key, int type, int level, int cash, HashMap<String, String> extraData, String orderId, String timestamp);

    public static native void gameSystemBind(String event, String channel, String accountId, String roleName, String server, int bindType);

    public static native void getDhmInfo(String orderId);

    public static native void getMailConfig(String orderId);

    public static native void getBlackConfig(String orderId);

    public static native void openDialogWeb(String url, String title);

    public static native void openIntegralActivity();

    public static native void openNewIntegralActivity(String order_no);

    public static native void openNewIntegralActivityV3(String order_no);

    public static native void updateOrderStateV3(String orderId);

    public static native String getTasksActvitys();

    public static native void getLostOrderDataV3();

    public static native void getOrderDataV3(String channel);

    public static native void getProdouctDataV3();

    /**
     * level, serverId and reason are ints, but vip_level and amount are Strings, so a vip_level of
     * 12 must be passed as "12".
     */
    public static native void reportUserGameInfo(String user_id, String role_name, int level, String vip_level, String amount, String name, int serverId, int reason, String extra);

    /**
     * Giving a long for delayMinutes fails to compile, but an int given for when widens silently
     * to long, so swapping those two arguments is only half caught.
     */
    public static native void notifyNotification(int delayMinutes, String title, long when, int priority, HashMap<String, String> extras);

    public static native void applicationExit();

    public static native String getUpdateInfo();

    public static native String getCLsn();

    public static native String getLsn();

    public static native String getDnid();

    public static native void openAutoPos(String pos);

    public static native void openAuth();

    public static native void closeAutoPos(String tag);

    public static native String consumePayOrder(String orderId);

    /**
     * This has the same shape as the int-first eight- and nine-argument forms above, with orderId
     * as a String, so orderPay(5, ...) and orderPay("5", ...) reach different native entries.
     */
    public static native void orderPay(String orderId, int amount, String itemName, String title, int level, String channel, String account, String extra);

    public static native void orderPay(String orderId, int amount, String itemName, String title, int level, String channel, String account, String extra, String serverId);

    public static native void exposure(String paramJson, String extra);

    public static native void pvpLogin(String userId, String token, String pvpMode);

    public static native void pvpBindWX(String userId, String token, String pvpMode);

    public static native void pvpWithDraw(String withdrawAmount);

    public static native void pvpTicketReport(int round, int win);

    public static native void pvpAdReport(int opCode);

    public static native void pvpWithDrawList(int count, int pageSize);

    public static native void pvpGameStart(String gameMode);

    public static native void pvpReceiveAward(String orderId);

    public static native void inviteLogin();

    public static native void inviteBindWX(String openId, String nickName, String appId, String thirdAppSecret);

    public static native void inviteVisit();

    public static native void inviteShare();

    public static native void inviteGetRankInfo();

    /**
     * invite_count is a float, which holds integers exactly only up to 16777216; an int of
     * 16777217 passed here widens to 16777216.0f.
     */
    public static native void inviteWithDraw(int userId, float invite_count);

    public static native void getInviteDrawList(int count, int limitLevel);

    public static native void getInviteDevoteList(int type, int type2);

    public static native void inviteADReport(int videoTime);

    public static native void invitePassReport(int level);

    public static native void getInviteInfo();

    public static native void netCashLogin();

    /**
     * amount is the fourth of seven arguments and the only float. The six others are Strings, so
     * the compiler does not check their order.
     */
    public static native void netCashAliWithDraw(String order_no, String openid, String productId, float amount, String reward_id, String classId, String platform);

    /**
     * netCashLimitWithdraw and netCashWithdraw each come in a form with a leading productId string
     * and a form without one. netCashWithDrawCoins has the same parameter types as the productId
     * form of netCashWithdraw, under a different name.
     */
    public static native void netCashLimitWithdraw(String productId, int cashAmount, float level);

    public static native void netCashBindWX(String openId, String productId, String result, String unionId);

    public static native void netCashGetUserInfo(String productId, String result);

    public static native void netCashGetWithDrawConfig();

    public static native void netCashWithdraw(String productId, int cashAmount, float amount);

    public static native void netCashCustomWithDraw(String productId, float amount);

    public static native void netCashGetRecordRequire(String orderId);

    public static native void netCashEnterWallet();

    public static native void netCashLimitWithdraw(int cashAmount, float level);

    public static native void netCashWithdraw(int cashAmount, float amount);

    public static native void netCashGetRequireWithDraw(String module, String num, float amount);

    public static native void netCashAwardCoins(int rewardAmount);

    public static native void netCashGetCoins();

    public static native void getCashConfig();

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetPiggly();

    public static native void netCashBindAL(String account);

    public static native void netCashGetNewWithDraw(String openId, String productId, float amount);

    public static native void netCashWXLogin(String code, String weixin, String productId, String openid);

    public static native void netCashWithDrawCoins(String productId, int cashAmount, float amount);

    public static native int openDeepLink(String path);

    public static native void getUnshippedOrderListInThread();

    public static native void xyxAdClickExposure(boolean result, String msg);

    public static native String getUnshippedOrderList();

    public static native String getVerName();

    public static native String getLanguage();

    public static native String getCountry();

    public static native String getAppKey();

    public static native String getChannel();

    public static native String getPkgName();

    public static native String getAppid();

    public static native void openInnerUrl(String url);

    public static native void openExitGame();

    public static native void requestXyxConfig(String key);

    public static native void ohayooSetInitCallback();

    public static native void ohayooGetAbConfig(String key);

    public static native void openClientCenter(String roleId, String channel, boolean isNewRole);

    public static native void openWxCustomer(String corpId, String url);

    public static native void setGameName(String gameName);

    public static native void setSceneName(String sceneName);

    public static native String getAutoNodeInfo();

    public static native void setNodeInfo(String nodeInfo);

    public static native String getUuid();

    public static native String getPrjid();

    public static native void onPageEnd(String pageName);

    public static native void setGameSystemUrl(String gameSystemUrl);

    /**
     * A single argument selects the one-url form above; a second string selects this form, which
     * takes a main and a backup url.
     */
    public static native void setGameSystemUrl(String mainUrl, String backupUrl);

    public static native void setDomainType(int domainType);

    public static native void useCDKey(String key);

    public static native void setCommonParameter(String param);

    public static native void orderPay(int payId, int price, String extra);

    public static native void reportAbTestAction(String action);

    public static native void login(int type);

    public static native void share(String shareInfo);

    public static native void closeMSGAD(String adPos);

    public static native void showMsgAD(String key, String desc);

    /**
     * The four ints after rankName are score, rankType, delayMinutes and expiryTime. All are int,
     * so their positions must be kept right by hand.
     */
    public static native void sumbitRankData(String rankName, int score, int rankType, int delayMinutes, int expiryTime);

    /**
     * amount is a float between two other parameters. An int passed there widens, and odd values
     * above 16777216 round, as with inviteWithDraw.
     */
    public static native void cashMoney(int cashType, String orderId, String account, float amount, int type);

    public static native void getUserInfo(int cardType);

    public static native void openMoreGame();

    public static native void setAccountId(String accountId);

    /**
     * share(null) is ambiguous between this HashMap form and share(String) and will not compile
     * without a cast.
     */
    public static native void share(HashMap<String, String> params);

    public static native void certification(String name, String idNumber);

    public static native boolean getAuditSwitch();

    public static native int getVideoLimitOpenNum();

    public static native boolean isAdBeOpenInLevel(String levelKey, int newLevel);

    public static native void openMiniProgram(String appId, String path);

    public static native boolean identityCardVerification(String idCard);

    public static native void getAccountLevel();

    public static native void closeAccount();

    public static native boolean isAdReady(String adId);

    public static native void openUserAgreement();

    public static native void openUserAgreementNoCompany();

    public static native void openPrivacyPolicy();

    /**
     * openFeedback comes in forms taking zero, one and two strings; the argument count alone
     * selects the native entry.
     */
    public static native void openFeedback();

    public static native void openFeedback(String content);

    public static native void openFeedback(String key, String format);

    public static native void onPageStart(String pageName);

    /**
     * The result is a long, so assigning it to an int needs an explicit cast, which cuts off the
     * high bits of large values.
     */
    public static native long getElapsedRealtime();

    public static native void getUserSysInfo(String key);

    public static native void showYXDebugDialog();

    public static native String getSubChannel();

    public static native int getGiftCtrlFlagUse(int flag);

    public static native String getAdPositionParam(String code, String params);

    public static native void reportIntegral(String param);

    public static native void setAuthForceClose(boolean close);

    public static native String getNativeData(String key);

    public static native void setLogFlag(boolean log);

    public static native String getScreenSafeRect();

    public static native String getAndroidId();

    public static native String getCustomSwitch(String switchKey);

    public static native void openAppraise();

    public static native void openRank();

    public static native void reportBalance(int balanceType, int balance);

    public static native void openSurveyH5(String gameLogTag);

    public static native void openQuestionH5(String gameLogTag);

    public static native void openUserAgreementByWeb();

    public static native boolean checkHasCutout();

    public static native String getImei();

    public static native String getImsi();

    public static native String getIp();

    public static native String getOpenGLVersion();

    public static native String getWifiSSID();

    public static native String getOaid();

    public static native int getCurBatteryLev();

    public static native void showToast(String toastMessage);

    public static native boolean CDKeyIsSupport();

    public static native int authState();

    public static native void contentLayoutMoveUp();

    public static native void d(String tag, String message);

    public static native void downloadApp(String url);

    public static native int getButtonType(int type);

    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native int getChargeStatus();

    public static native String getCity();

    /**
     * This is the String counterpart of getDefaultFeeItem(int); an int argument never reaches this
     * form, since int does not convert to String.
     */
    public static native String getDefaultFeeItem(String feeInfoType);

    public static native int getDefaultPayType();

    public static native String getFeeInfoByType(int type);

    /**
     * Of the two getFeeItemByTypeAndId forms, an int second argument binds here and a String
     * second argument binds to the next one.
     */
    public static native String getFeeItemByTypeAndId(int type, int id);

    public static native String getFeeItemByTypeAndId(int type, String id);

    public static native String getHostUrl(String key, String defaultValue);

    public static native int getIsHarmonyOs();

    public static native int getMusicVolume();

    public static native int getNetState();

    public static native void getQuestionWinConfig();

    public static native String getRedPacketSwitch();

    public static native String getSignature();

    public static native void getSurveyVerForNet();

    public static native String getXyxConfigString();

    public static native boolean grantedPermission(String permission);

    public static native void hideUpdateWin();

    public static native void initGameConfig(int type);

    public static native boolean isAdTypeExist(String adType);

    public static native boolean isBillingPointExist(String billingPoint);

    public static native boolean isExistModule(String moduleName);

    public static native boolean isMoreGameBtn();

    public static native boolean isPatch();

    public static native boolean isSupportExit();

    public static native boolean isSupportSocialAgent(int agentType);

    public static native void netCashQuickAward(int awardType, String productId, int amount);

    public static native void openDB();

    public static native void openMarket(String packageName);

    public static native void openMarketPlus(String packageName, String marketName);

    public static native boolean openNotificationSettings();

    public static native void openQuestionnaire(String url);

    public static native void openUrl(String url);

    /**
     * orderPay(5, null) is ambiguous between this form and orderPay(int, String) and will not
     * compile; the static type of the second argument must be fixed.
     */
    public static native void orderPay(int payId, HashMap<String, String> extraParams);

    public static native void orderPay(String productId);

    public static native void orderPay(String productId, int price);

    public static native void orderPay(String productId, int price, int payType, String extra);

    public static native void orderPay(String productId, int price, String extra);

    /**
     * This is the only orderPay overload with a boolean first parameter, so any orderPay call with
     * a boolean first argument lands here.
     */
    public static native void orderPay(boolean useDefault, String productId);

    public static native boolean redeemEnable();

    public static native void shockPhone();
}

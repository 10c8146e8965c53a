/*
 * Declares one wide contract that app code calls without seeing the implementing class. Its method
 * names cover ad loading and display, event and revenue reporting, device and user info, key-value
 * storage and UI prompts. Ad requests and sendRequest return void and answer through
 * AdCallbacks.SdkResultCallback. State, config and box-ad changes are pushed to listeners set
 * through setStateListener, setConfigListener and setBoxAdListener. Lifecycle arrives twice:
 * through the LifecycleOwner-taking onCreate to onStop methods and through the parameterless
 * onLifecycle* methods, with onActivityAttached and onActivityDetached bracketing the Context.
 */
package app.activity.bridge;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import app.activity.event.core.AppEvent;
import app.activity.registry.box.ad.listener.BoxAdListener;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is abstract and there are no default methods, so any implementation or test double
 * must define the whole set, even members it does not use.
 */
public interface AdBridge {

    boolean isInitialized();

    String getTextByCode(int code);

    void initAd();

    /**
     * amount is a float here but an int in reportPayResult. Callers moving a value between the two
     * must convert it, and converting float to int drops the fraction. The five Strings after
     * amount are positional, so the compiler cannot catch two of them being swapped.
     */
    void reportOrder(String orderId, String productId, String productName, float amount, String currency, String payType, String extra);

    void showAd();

    void onAdShow(String adUnitId);

    void onAdDismiss();

    void resetState();

    void updateLocation(double latitude, double longitude, int accuracy);

    void onAdClick(String adUnitId);

    String getDeviceId();

    void initialize();

    void onAdLoad(String adUnitId);

    void loadBanner(String adUnitId);

    /**
     * Returns nothing; the outcome reaches the caller only through the callback.
     * requestInterstitial, requestRewardAd and sendRequest take the same callback type, so one
     * callback implementation can serve all four.
     */
    void requestAd(int adType, AdCallbacks.SdkResultCallback callback);

    void setBannerSize(String size);

    String getUserId();

    void putExtra(String key, String value);

    void reportFloatEvent(String eventName, String key, float value);

    void requestInterstitial(int adType, AdCallbacks.SdkResultCallback callback);

    String getToken();

    void destroy();

    void reportLevel(int level, int score, int stars, String levelName);

    String getConfigValue(String key, String defaultValue);

    void showToast(String message);

    void showLoadingText(String message);

    void reportCustomEvent(String eventName, String category, String label, String value);

    void onPageStart(String pageName);

    void showBanner();

    String getStringOrDefault(int code, String defaultValue);

    void saveData(String key, String value);

    boolean isAdReady(int adType);

    String getPackageName();

    void reportShare(String platform, String title, String content, String url);

    void hideBanner();

    void showInterstitial();

    void onPageEnd(String pageName);

    boolean isLoggedIn();

    void logError(String tag, String message);

    void onScreenChanged(String screenName);

    void setDebugMode(boolean debug);

    void logInfo(String tag, String message);

    void dismissAll();

    void onUserAction(String action, int actionType, String extra);

    String getImei();

    void showNativeAd(String adUnitId, int x, int y, int width);

    void showRewardAd();

    void reportRewardEvent(int adType, String adUnitId, String rewardName, float rewardAmount, int status);

    void reportAdEvent(String adUnitId, int adType, int status, String event);

    String loadData(String key);

    void onRewardClose();

    void showSplash();

    /**
     * Takes a concrete HashMap rather than Map, as do setCommonParams, reportParams,
     * reportWithParams, trackEventWithParams, reportTypedEvent, setHeaders and the ad report
     * methods. Callers holding another Map type must copy it into a HashMap first.
     */
    void trackEvent(String eventName, HashMap<String, String> params, int eventType);

    void setUserId(String userId);

    void setLogLevel(int level);

    void openPage(String page);

    void dismissSplash();

    void setProperty(String key, String value);

    /**
     * Like getConfigValue and getStringPref, the caller passes its own fallback with the key.
     * getParam, loadData, getCache and getStringValue take only a key, so what they return for an
     * absent key is left to the implementation.
     */
    String getProperty(String key, String defaultValue);

    void reportPrice(String productId, int count, double price);

    /**
     * Returns a boolean for an AppEvent, while dispatchTouchEvent below returns void for a
     * MotionEvent. Only this dispatch path lets the caller learn a result.
     */
    boolean dispatchEvent(AppEvent event);

    void reportLogin(String userId, String userName, String loginType, String serverId, String serverName, int level);

    void requestPermission(String permission);

    void copyToClipboard(String text);

    void setScreenSize(int width, int height);

    void setTimestamp(long timestamp);

    void setUserProperty(String key, String value);

    void reportRevenue(double revenue, int adType);

    int getOrientation();

    void reportAdRevenue(double revenue, String currency, int adType, double ecpm, int precision);

    String getAndroidId();

    void updateTrackingView(String screenName);

    void onSkip();

    boolean hasPermission(String permission);

    void preloadAd(String adUnitId);

    String getVersionName();

    void logUserAction(String action, String view);

    void showMessage(String message);

    void setCommonParams(HashMap<String, String> params);

    int getVersionCode();

    boolean isConnected();

    void onSessionStart();

    void reportError(String errorCode, String errorMsg);

    void reportItemPurchase(String itemId, int count, double price, int currencyType);

    void setExtra(String key, String value);

    void setChannel(String channel);

    boolean isAdLoaded(String adUnitId);

    void onOrientationChanged(int orientation);

    void logDebug(String message);

    void sendMessage(String message);

    /**
     * Arguments come as a List of raw Map and the result is a bare Object. Nothing is checked at
     * compile time: callers must know each method name's expected argument shape and cast the
     * result themselves.
     */
    Object invokeMethod(String methodName, List<Map> args);

    void setBoxAdListener(BoxAdListener listener);

    void setTag(String tag);

    String getNetworkType();

    int getScreenWidth();

    /**
     * Parameter order here is roleId, roleLevel, roleName, serverId, vipLevel. reportGameData uses
     * roleId, roleLevel, roleName, vipLevel, serverId. Because serverId and vipLevel trade places,
     * a call copied from one method to the other compiles with an int where a String was meant
     * only if types line up, so check each position.
     */
    void reportRoleInfo(String roleId, int roleLevel, String roleName, String serverId, int vipLevel, String serverName, String partyName, String createTime, String extra);

    void setVolume(int streamType, float volume);

    void onSessionEnd();

    void requestRewardAd(int adType, AdCallbacks.SdkResultCallback callback);

    void onEventWithParam(String eventName, String param);

    void onCountdownFinish();

    void hideLoading(String loadingId);

    /**
     * The int amount and int count sit on either side of three Strings, and status falls between
     * message and count. Nine positional arguments with several adjacent Strings make swapped
     * values easy to miss.
     */
    void reportPayResult(String orderId, String productId, int amount, String currency, String payType, String message, int status, int count, String extra);

    void showOrientationDialog(int orientation);

    void setAutoRefresh(boolean enabled, long intervalMs);

    void onLoginResult(boolean success, String message);

    boolean isRewardAvailable();

    void onAdClose(String adUnitId);

    int getScreenHeight();

    void reportUserInfo(String userId, String userName, String avatar, String gender, String extra);

    void showDialog(String title, String content, String confirmText, String cancelText);

    void onAdError(int errorCode, String errorMsg);

    int getStatusBarHeight();

    void reportAdResult(int adType, String adUnitId, int status, int errorCode, int duration, String platform, String requestId, String extra);

    boolean isLoading();

    void reportParams(HashMap<String, String> params);

    String getSessionId();

    void showLoading();

    void setSwitch(String key, String value, boolean enabled);

    void dismissLoading();

    void onBackPressed();

    void refreshToken();

    String getParam(String key);

    String getModel();

    void setScreenName(String screenName);

    void onEvent(String event);

    void reportLevelScore(String levelName, int level, double score);

    void trackEventName(String eventName);

    String getOsVersion();

    String getBrand();

    String getLanguage();

    String getCountry();

    void setLanguage(String language);

    void onLoadingTimeout(int timeoutMs);

    int getNetworkState();

    String getStringPref(String key, String defaultValue);

    void logout();

    void setAppKey(String appKey);

    void initSdk(String appId, String appKey);

    void onShareResult(String result);

    void reportShareResult(String platform, String result);

    int getTodayImpressions();

    void exitApp();

    void setAccount(String account);

    String getMetaData(String key);

    boolean isSubscribed();

    void reportScene(String scene);

    /**
     * reportAdClick takes adType then position then adUnitId. reportAdShow takes adUnitId then
     * adType, and reportAdLoad takes adType, status, then adUnitId. The position of the ad unit id
     * differs among the ad report methods, so each call must follow its own signature.
     */
    void reportAdClick(int adType, int position, String adUnitId, String platform, int status, String requestId, String scene, String extra);

    void onAdExposure(String adUnitId);

    boolean isFirstLaunch();

    String getMacAddress();

    String getCarrier();

    void showFloatView();

    void setNickname(String nickname);

    String getUuid();

    void onNetworkStateChanged(String state);

    void d(String tag, String message);

    void dispatchTouchEvent(MotionEvent event);

    String getAppName();

    String getChannel();

    String getOaid();

    String getSignature();

    void setState(int state);

    void reportTask(String taskId, int progress, int status, String extra);

    void onLogin(String userId);

    void reportRegister(String userId, String userName, String registerType, String extra);

    void reportPageStay(String pageName, String duration);

    void hideFloatView();

    void reportRating(String itemId, String comment, float rating);

    boolean isDebug();

    int getRemainingCount();

    int getNavigationBarHeight();

    String getDeviceInfo();

    boolean isInstalled(String packageName);

    void onLifecyclePause();

    String getErrorMessage(int errorCode);

    boolean checkLimit(String key, int limit);

    void reportAdShow(String adUnitId, int adType, String platform, String requestId, int position, String scene, String placement, String extra);

    void setPosition(int x, int y);

    void openApp(String packageName);

    void reportStage(String stage);

    boolean isVisible();

    void showSplashAd(String adUnitId);

    void onLifecycleCreate();

    void showBannerAt(String adUnitId, int x, int y, int width, int height);

    void setOrientation(int orientation);

    String getCache(String key);

    /**
     * Takes a plain Context rather than an Activity, so an implementation gets only what Context
     * offers. onActivityDetached carries no argument, so the implementation has to remember what
     * it was attached to.
     */
    void onActivityAttached(Context context);

    void onActivityDetached();

    HashMap<String, String> getCommonParams();

    void reportAction(String action, String category, String label);

    int getLoginType();

    /**
     * The first nine parameters, adType through duration, match reportAdResponse in type and
     * order. The two then split: this one takes the params map and ends with placement, version
     * and extra, while reportAdResponse goes straight to placement, version, message and extra.
     */
    void reportAdRequest(int adType, String adUnitId, String platform, String requestId, String scene, int position, int status, int errorCode, int duration,
            HashMap<String, String> params, String placement, String version, String extra);

    String getOpenId();

    void reportWithParams(HashMap<String, String> params, String eventName, int eventType, String label, int value);

    void onPayResult(String orderId, int status, String message);

    boolean isNetworkAvailable();

    void onShare(String platform, String content);

    void onLifecycleResume();

    void setBannerPosition(int x, int y);

    void setStateListener(AdCallbacks.StateListener listener);

    long getLastLoadTimestamp();

    /**
     * Twelve positional parameters with many Strings. The order vipLevel, serverId differs from
     * reportRoleInfo, and power and partyId are ints mixed among the Strings.
     */
    void reportGameData(String roleId, int roleLevel, String roleName, int vipLevel, String serverId, int power, String serverName, String partyName, int partyId, String createTime,
            String updateTime, int dataType);

    void showRewardAdById(String adUnitId);

    String getInstallTime();

    void onAdReward(String adUnitId);

    void reportClick(String target, String page, String extra);

    void setToken(String token);

    void setMute(boolean mute);

    void showNativeAdAt(String adUnitId, int x, int y, int width, int height, int style);

    void onLifecycleDestroy();

    void saveInt(String key, int value);

    void reportProgress(String taskName, int step, float progress);

    void showPrivacy();

    void hideNativeAd();

    void setGameId(String gameId);

    String getClientId();

    String getIpAddress();

    void reportEvent(String eventName);

    void onPageView(String pageName);

    void showFullScreenAd();

    String getSdkVersion();

    void closeFullScreenAd();

    String getScreenInfo();

    String getTimeZone();

    int getBatteryLevel();

    void trackEventWithParams(String eventName, HashMap<String, String> params);

    void showInterstitialById(String adUnitId);

    void onWindowSizeChanged(int width, int height);

    void setAdCount(int count);

    String getOsName();

    void pauseAd();

    void resumeAd();

    void reportAdProgress(String adUnitId, int adType, float progress);

    String getProcessName();

    void preloadAll();

    String getUserAgent();

    void reportSpeed(String name, int count, float speed);

    int getIntValue(String key);

    void clearStorage();

    boolean isEnabled(String key);

    void showExitDialog();

    String getLocalValue(String key);

    void reportAdResponse(int adType, String adUnitId, String platform, String requestId, String scene, int position, int status, int errorCode, int duration, String placement,
            String version, String message, String extra);

    /**
     * These six signatures match those of androidx DefaultLifecycleObserver, but this interface
     * does not extend it. An implementation receives lifecycle calls this way only if it also
     * implements that observer and is added to a Lifecycle, or if someone forwards them by hand.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onReceiveMessage(String type, String message);

    void loadInterstitial(String adUnitId);

    void stopAll();

    void loadRewardAd(String adUnitId);

    String getRegion();

    void reportAdImpression(int adType, String adUnitId, int position, int status, int duration, HashMap<String, String> params, String requestId, String extra);

    void onReady();

    boolean hasKey(String key);

    void removeData(String key);

    void setVisible(boolean visible);

    void onRestart();

    void updateUser(String userId, String userName);

    void setUserLevel(String level);

    void showSettings();

    String getStringValue(String key);

    String getManufacturer();

    void loadSplashAd(String adUnitId);

    String getHeader(String name);

    void hideSplash();

    void onInitResult(boolean success, String message);

    void putString(String key, String value);

    void setHeaders(HashMap<String, String> headers);

    void showAdAt(String adUnitId, int x, int y, int width);

    void cancelRequest();

    boolean isAdExpired(String adUnitId);

    void onRewardVerify();

    void showAgreement();

    void onNetworkError(int code, String msg);

    boolean isForeground();

    int getAdCount(String adUnitId);

    /**
     * adUnitId comes last here, after errorCode. reportAdLoad puts it third, after status.
     */
    void reportAdStatus(int adType, int status, int errorCode, String adUnitId);

    void onLifecycleStart();

    boolean isMuted();

    void onLifecycleStop();

    void onAdFailed(String adUnitId);

    /**
     * Builds a String from two ints. Callers get text back, not a size object, so they cannot read
     * the width and height out of the result without parsing it.
     */
    String formatSize(int width, int height);

    void reportScreen(String screenName);

    void resetAdCount();

    void showCountdown(int durationMs);

    void showRealName();

    void checkUpdate();

    void onCallback(String method, String result);

    void reportErrorCode(int errorCode, String errorMsg, int errorType);

    void onFeedback(String content);

    void setSource(String source);

    void onNewIntent();

    void reportTypedEvent(int eventType, HashMap<String, String> params);

    void openSettings();

    /**
     * Network requests share the ad callback type, so the callback's result shape has to carry
     * both ad and HTTP outcomes.
     */
    void sendRequest(String url, String body, AdCallbacks.SdkResultCallback callback);

    void saveFloat(String key, float value);

    /**
     * Requires the concrete BufferedInputStream, so a caller with a plain InputStream must wrap it
     * first. The signature does not say who closes the stream.
     */
    String readStream(BufferedInputStream inputStream);

    void closeAd();

    void setConfigListener(AdCallbacks.ConfigListener listener);

    void onActionResult(int actionType, String extra);

    void onActivityResult(int requestCode, int resultCode, String data);

    void onKeyEvent(int keyCode, int action);

    void setTheme(int theme);

    void onUserLeave();

    String getCachePath();

    String getSign(String content);

    void setFullScreen(boolean fullScreen);

    /**
     * adType and status lead, then adUnitId. Contrast reportAdRequest and reportAdResponse, where
     * status comes after scene and position.
     */
    void reportAdLoad(int adType, int status, String adUnitId, String platform, int duration, String requestId, String scene, String placement, String extra);

    void onConfigChanged();

    void setConfig(String config);

    void release();

    void setMargin(int horizontal, int vertical);

    String getEnvironment();
}

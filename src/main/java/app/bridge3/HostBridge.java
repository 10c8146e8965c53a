/*
 * Declares one contract for reaching the host platform. It is a flat set of abstract methods with
 * no bodies, fields or default methods, and by name it spans device queries, account, payment and
 * ad reporting, storage, logging, UI and lifecycle calls. Data enters only as arguments: strings,
 * primitives, HashMaps, Android Context, MotionEvent and LifecycleOwner, and the app's Message and
 * ViewState. Results come back either as return values or through the BridgeCallbacks listener and
 * callback types. The interface holds no shared state and fixes no call order, so any ordering,
 * such as whether init must come first, lives only in an implementation.
 */
package app.bridge3;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import app.core.model.Message;
import app.ui.widget.view.model.ViewState;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is implicitly public and abstract, and none has a default body, so adding a method
 * here breaks every implementing class until it defines that method too.
 */
public interface HostBridge {
   void setUserId(String userId);

   int getScreenWidth();

   void setNickname(String nickname);

   void showToast(String message);

   void openUrl(String url);

   void setProperty(String key, String value);

   /**
    * The parameter is the concrete HashMap rather than Map, so a caller holding a TreeMap or an
    * immutable Map must copy it into a HashMap before calling; the same holds for every HashMap
    * parameter below.
    */
   void setExtraParams(HashMap<String, String> params);

   String getDeviceId();

   String getResourceString(int resourceId);

   void reportRoleInfo(String serverId, String serverName, String roleId, String roleName, String roleLevel);

   void copyToClipboard(String text);

   void login();

   void setServerId(String serverId);

   String getPackageName();

   /**
    * The method returns void, so the callback is the only channel this declaration provides for
    * reporting how the request ended.
    */
   void requestPermission(int requestCode, BridgeCallbacks.ResultCallback callback);

   void logEvent(String eventName);

   void setLanguage(String language);

   /**
    * List<Map> uses the raw Map type, so entries carry no compile-time key or value types, and the
    * Object result must be cast by the caller; a wrong cast fails only at run time with
    * ClassCastException.
    */
   Object invoke(String methodName, List<Map> arguments);

   String getAndroidId();

   void onResult(int code, String data);

   void logout();

   String getConfig(String key);

   String getConfigOrDefault(String key, String defaultValue);

   void trackEvent(String eventName, String params);

   void saveString(String key, String value);

   void reportPurchase(HashMap<String, String> extras, String productId, int amount, String currency, int quantity);

   void setAccount(String account);

   void exitGame();

   void showBanner();

   void hideBanner();

   /**
    * Five of the eight arguments are ints or adjacent Strings in a fixed order (price, then
    * productId, count, type, coin), so swapping two of them still compiles and must be caught by
    * the caller.
    */
   void pay(int price, String productId, int count, int type, int coin, String productName, String orderId, String extra);

   String readString(String key);

   void showInterstitial();

   void showRewardVideo();

   String getImei();

   void showSplash();

   void share(String title, String content, String imageUrl, String link);

   void setDebug(boolean debug);

   String getMacAddress();

   void setOrientation(int orientation);

   void showNativeAd(String adId, int x, int y, int width, int height);

   /**
    * The outcome is delivered through the ResultCallback rather than returned, so the caller
    * cannot assume anything is ready when this call returns.
    */
   void loadAd(int adType, BridgeCallbacks.ResultCallback callback);

   boolean isInstalled(String packageName);

   void showFloatButton();

   /**
    * Nine positional arguments, six of them Strings, mean a misordered call still compiles; match
    * names against this order exactly.
    */
   void reportLevelEvent(int level, int stage, String eventName, String result, int score, String duration, String reason, String extra, String sessionId);

   void setChannel(String channel);

   void setUserTag(String tag);

   void hideFloatButton();

   String getOsVersion();

   void switchAccount();

   String getDeviceModel();

   void openAppStore(String packageName);

   void reportLocation(double latitude, double longitude, int accuracy);

   /**
    * The result is not returned here; the int requestId is the only value declared here that a
    * caller could use to tell concurrent requests apart.
    */
   void sendRequest(String url, HashMap<String, String> params, int requestId);

   void showExitDialog();

   void setToken(String token);

   void reportOrder(String orderId, String productId, int price, String productName, String currency, String payType, int quantity, int status, String extra);

   /**
    * Revenue is a float here but a double in trackRevenue and reportRevenue, so a double value
    * must be narrowed with a cast and may lose precision.
    */
   void reportAdRevenue(int adType, String adUnitId, String network, float revenue, int precision);

   void showUserCenter();

   int getScreenHeight();

   void trackValue(String eventName, String key, float value);

   void setAvatar(String avatarUrl);

   String getNetworkType();

   void saveInt(String key, int value);

   void putCache(String key, String value);

   void setVolume(int volume);

   String getUserId();

   void onEvent(String eventId, String label);

   boolean hasPermission(String permission);

   void loadInterstitial(String adUnitId);

   void reportProgress(String stageName, int stage, float progress);

   void bindAccount(String platform, String accountId);

   void init(Context context);

   void loadRewardVideo(String adUnitId);

   void setTag(String key, String value);

   /**
    * The return type is the concrete HashMap, so callers may rely on HashMap-specific methods but
    * get no ordering of entries.
    */
   HashMap<String, String> getDeviceInfo();

   void loadBanner(String adUnitId);

   void loadNativeAd(String adUnitId);

   int getVersionCode();

   /**
    * Eight arguments mixing four ints, two Strings and a HashMap; the ints eventType, adType,
    * status and errorCode are adjacent only in part, so check positions carefully.
    */
   void reportAdEvent(int eventType, String adUnitId, int adType, int status, int errorCode, HashMap<String, String> extras, String placement, String message);

   String encrypt(String text);

   void setRegion(String region);

   void setBannerPosition(int x, int y);

   void loadSplash(String adUnitId);

   String getVersionName();

   void reportError(String tag, String message);

   int getStatusBarHeight();

   void removeKey(String key);

   String decrypt(String text);

   void hideNativeAd();

   String sign(String data, String key);

   void setUserProperty(String name, String value);

   void showDialog(String title, String message);

   boolean isLoggedIn();

   void setPushToken(String token);

   void subscribeTopic(String topic);

   String getCountryCode();

   String getLanguage();

   void setBannerLayout(int gravity, int width, int height, String adUnitId);

   long getInstallTime();

   void reportScore(String leaderboardId, int rank, float score);

   void loginWith(String platform, String token);

   void unsubscribeTopic(String topic);

   void unlockAchievement(String achievementId, int steps, String extra);

   String getSessionId();

   void reportTask(int taskId, int status, String taskName, String reward, int amount, String startTime, String endTime, String extra);

   /**
    * The signature does not state who closes input; caller and implementer must agree on that to
    * avoid leaking or double-closing the stream.
    */
   String readStream(BufferedInputStream input);

   void setMuted(boolean muted);

   void setCookie(String url, String cookie);

   void createRole(String serverId, String roleId, String roleName, String extra);

   String getOperator();

   boolean isNetworkAvailable();

   boolean isDebug();

   /**
    * Twelve positional arguments alternating Strings and ints; the compiler only checks types, so
    * two int fields such as roleLevel and vipLevel can be swapped unnoticed.
    */
   void reportRoleUpgrade(String roleId, int roleLevel, String roleName, int vipLevel, String serverId, int serverNumber, String guildName, String profession, int power, String createTime, String upgradeTime, int balance);

   void showRewardAd(String adUnitId, int rewardAmount, int timeout, String rewardName);

   String getUniqueId();

   String getBrand();

   String getCpuAbi();

   boolean isEmulator();

   void setInviteCode(String code);

   void setLogLevel(int level);

   void setAgreedPrivacy(boolean agreed);

   void showPrivacyDialog();

   void destroyBanner();

   void setFloat(String key, float value);

   void handleActivityResult(int requestCode, int resultCode);

   void showLoading();

   boolean sendMessage(Message message);

   void hideLoading();

   void reportWithParams(int eventType, HashMap<String, String> params);

   void setAge(int age);

   void restart();

   void reportItemChange(String itemId, int itemType, String itemName, String reason, int count, String before, String after, String sceneId, String extra);

   void showRating();

   void trackRevenue(String productId, int quantity, double revenue);

   void requestReview();

   void setGender(int gender);

   void checkUpdate();

   int getNavigationBarHeight();

   void setAppKey(String appKey);

   boolean isAdReady(String adUnitId);

   boolean isFirstLaunch();

   void openSettings();

   void updateView(ViewState state);

   void setOaid(String oaid);

   void sendBroadcast(String action, String data);

   void d(String tag, String message);

   /**
    * Unlike Android's View and Activity dispatchTouchEvent, which return boolean, this returns
    * void, so a caller gets no handled flag back and cannot stop further dispatch based on it.
    */
   void dispatchTouchEvent(MotionEvent event);

   String getAppName();

   String getChannel();

   String getOaid();

   String getSignature();

   void openCustomerService();

   void logInfo(String message);

   void logWarning(String tag, String message);

   void logError(String tag, String message);

   String md5(String text);

   boolean checkVersion(String packageName, int minVersion);

   void setScene(String sceneName);

   void pauseMusic();

   void playSound(String name, int loop, int volume, String tag);

   void resumeMusic();

   int getBatteryLevel();

   void stopMusic();

   void clearCache();

   String getIpAddress();

   void handleBackPressed();

   void reportStageResult(String stageName, int stars, float time);

   void showAchievements();

   int getNetworkState();

   String formatMessage(int code, String message);

   /**
    * Thirteen arguments with several same-typed runs (count, price, payType, status are
    * consecutive ints), so every call site should be checked against this order.
    */
   void reportPayment(int amount, String orderId, String productId, String productName, String productDesc, int count, int price, int payType, int status, String currency, String serverId, String roleId, String extra);

   void setFps(int fps);

   void showNotification(int id, int delay, int repeat, String content);

   void loadWebPage(String url);

   void setScreenSize(int width, int height);

   String getClipboardText();

   void showLeaderboard();

   void showImage(String path, int x, int y, int size);

   int getLoginType();

   void setPlatform(String platform);

   boolean isRooted();

   /**
    * Revenue and ecpm are doubles, unlike the float revenue in reportAdRevenue, so the two revenue
    * paths take different precision.
    */
   void reportRevenue(double revenue, String currency, int adType, double ecpm, int count);

   String getTimeZone();

   boolean isVip();

   void cancelAllNotifications();

   void removeCache(String key);

   void setProgress(double value, int max);

   String getUserAgent();

   String getManufacturer();

   void sendFeedback(String content);

   /**
    * Takes the fallback value from the caller, while getUserProperty has no one-argument form
    * here.
    */
   String getUserProperty(String name, String defaultValue);

   void onPayResult(int code, int status, String orderId);

   void setAlpha(int viewId, float alpha);

   void setDeepLink(String link);

   void hideSplash();

   void reportMission(String missionId, int missionType, String missionName, String status, int reward, String startTime, String endTime, String extra);

   String getAdUnitId(int adType);

   void onLoginResult(int code, String message);

   void setFullScreen(boolean fullScreen);

   void showBannerAt(String adUnitId, int x, int y, int width, int height, int gravity);

   boolean isAdTypeEnabled(int adType);

   void destroyNativeAd();

   void keepScreenOn();

   void trackScreen(String screenName);

   void onLevelChange(int oldLevel, int newLevel);

   void trackEventWithParams(String eventName, HashMap<String, String> params);

   void saveSetting(String key, String value, boolean persist);

   String getInstallChannel();

   void fetchConfig();

   void syncData();

   void queryProducts(int type, BridgeCallbacks.ResultCallback callback);

   void consumePurchase(String purchaseToken);

   String getAppVersion();

   void restorePurchases();

   void setCurrency(String currency);

   void reportItemPurchase(String itemId, int count, double price, int currencyType);

   void launchApp(String packageName);

   void showConfirmDialog(String title, String message, String buttonText);

   void closeWebView();

   void showWebView();

   void setAdPlacement(String placement);

   void requestNotificationPermission();

   void onPaySuccess(String orderId);

   /**
    * The price is a float here but a double in reportItemPurchase, so the same amount may be
    * rounded differently on the two paths.
    */
   void reportPurchaseDetail(String orderId, String productId, String productName, float price, String currency, String payType, String extra);

   void onPayFailed(String reason);

   String urlEncode(String text);

   void initAds();

   void setBannerSize(int width, int height);

   void setTestDevice(String deviceId);

   void setStateListener(BridgeCallbacks.StateListener listener);

   String getSimCountry();

   void evaluateScript(String script);

   boolean isFeatureEnabled(String feature);

   void requestLocation();

   void reportMetric(String category, String name, float value);

   void setUserProperties(HashMap<String, String> properties);

   void releaseResources();

   /**
    * Thirteen positional arguments, including two Strings named requestId and sessionId next to
    * each other, so an accidental swap still compiles.
    */
   void reportAdImpression(int adType, String adUnitId, String network, String placement, String format, int width, int height, int status, int duration, HashMap<String, String> extras, String requestId, String sessionId, String extra);

   String getCpuInfo();

   String formatSize(int width, int height);

   /**
    * These six methods share the shape of androidx DefaultLifecycleObserver callbacks, but
    * HostBridge does not extend that interface. They run only when something calls them directly,
    * or when the implementing class also implements that interface and is registered with a
    * Lifecycle.
    */
   void onCreate(LifecycleOwner owner);

   void onDestroy(LifecycleOwner owner);

   void onPause(LifecycleOwner owner);

   void onResume(LifecycleOwner owner);

   void onStart(LifecycleOwner owner);

   void onStop(LifecycleOwner owner);

   void reportCustomEvent(String category, String action, String label);

   void onAdClosed(int adType, int reason);

   String getAdvertisingId();

   void setCustomData(String data);

   void reportLogin(String userId, String loginType, String channel, String extra);

   void preloadAds();

   /**
    * The boolean comes first here, while isFeatureEnabled takes only the feature String, so the
    * argument order differs between the setter and the query.
    */
   void setFeatureEnabled(boolean enabled, String feature);

   void showMoreGames();

   void setGameId(String gameId);

   boolean isAdLoading(String adUnitId);

   int getDpi();

   void resetData();

   void setAdConfig(String config);

   void onAdClicked();

   void reportRegister(String userId, String registerType, String channel, String extra);

   String getSdkVersion();

   void setVipLevel(String level);

   void reportShare(String platform, String title, String content, String url, String extra, int result);

   String base64Encode(String text);

   void onAdError(int code, String message);

   void setHeader(String name, String value);

   void setReferrer(String referrer);

   void setTimeout(int timeout);

   void startRecording();

   String getAppId();

   boolean isForeground();

   int getRetryCount();

   void setRetryCount(int count);

   boolean isTablet();

   void setGameName(String name);

   void onShareResult(boolean success, String platform);

   void stopRecording();

   void showToastAt(String message, int gravity, int xOffset, int yOffset);

   boolean fileExists(String path);

   void hideKeyboard();

   int getOrientation();

   void onAdReward(int adType, String rewardName, int rewardAmount);

   void deleteFile(String path);

   String getStoragePath();

   void setAbTestGroup(String group);

   void setGlobalParams(HashMap<String, String> params);

   void showFeedback();

   void trackLevelComplete(String levelName, int level, double duration);

   void trackLevelStart(String levelName);

   void trackLevelFail(String levelName, int level, String reason);

   void openGameCenter();

   void hideAllAds();

   void requestFocus();

   String getResolution();

   /**
    * The delay is a long in milliseconds; an int argument widens automatically, but a seconds
    * value passed here would be off by a factor of one thousand.
    */
   void scheduleReminder(boolean enabled, long delayMillis);

   void setAdFrequency(int frequency);

   void hideStatusBar();

   void showStatusBar();

   void setEnvironment(String environment);

   String getEnvironment();

   void setEventListener(BridgeCallbacks.EventListener listener);

   boolean isMuted();

   /**
    * A primitive int cannot be null, so an absent key must come back as some int the
    * implementation chooses, unlike getString, whose String result can be null.
    */
   int getInt(String key);

   void reportCrash(String tag, String stackTrace);

   /**
    * Both the method name and its parameters travel as plain Strings, so neither is checked at
    * compile time, and the reply arrives only through the callback.
    */
   void callMethod(String method, String params, BridgeCallbacks.ResultCallback callback);

   void setSource(String source);

   /**
    * Takes a long timestamp, so values such as epoch milliseconds fit without overflow, which an
    * int would not hold.
    */
   void setServerTime(long timestamp);

   boolean isNotificationEnabled();

   int getResourceId(String name);

   void openFile(String path);

   void showAdDebugger();

   boolean isPrivacyAgreed();

   String getString(String key);

   void terminate();

   /**
    * Takes a tag like logWarning and logError, while logInfo takes only a message, so the logging
    * methods here do not share one signature.
    */
   void logVerbose(String tag, String message);
}

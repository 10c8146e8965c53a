/*
 * Coordinates several ad formats from one object. It holds one agent per format (native, native M,
 * icon, reward video, banner, interstitial and a splash AdParam), a pending splash AdInfo, and a
 * String-keyed map of AdInfo. Opening, loading, closing, touch, SDK init and activity lifecycle
 * entry points are all native. The few static helpers give outside code direct access to the
 * splash state, the native M agent and the map.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import ad.agent.core.AdInfo;
import ad.agent.core.AdViewHost2;
import ad.agent.core.ParamStore;
import app.crypto.codec.StringDecoder;

public class GalbeTecManager {
  private final int RESUME = 1;

  static {
    xgtgU8lt.classes3Init0(489);
  }

  /**
   * Static initializers run in textual order, so this decode always happens after the static block
   * above has completed.
   */
  public static String TAG = StringDecoder.decode(new byte[]{112, 25, 111, 0, 65, 37, 104, 9, 103, 6, 97, 4, 118}, 38);

  private NativeAgent mVivoNativeAgent;

  private NativeMAgent mVivoNativeMAgent;

  private IconAgent mVivoIconAgent;

  private RewardVideoController mVivoVideoAgent;

  private BannerAdManager mVivoAgent;

  private InterstitialAdManager mVivoPlaqueAgent;

  private AdParam mVivoSplashAgent;

  private AdInfo splashParam;

  /**
   * A static field, so one reference is shared across the whole process; getInstance is native.
   */
  private static GalbeTecManager mInstance;

  /**
   * Starts true, and no Java code here changes it.
   */
  private boolean isFirstSplash = true;

  /**
   * One entry per key: putting a second AdInfo under an existing key replaces the first. HashMap
   * is not synchronized, so access from several threads needs outside coordination.
   */
  private Map<String, AdInfo> adParamMap = new HashMap<>();

  public static AdInfo getSplashParam(GalbeTecManager manager) {
    return manager.splashParam;
  }

  /**
   * Stores the argument as given, so passing null clears the splash param. The stored value is
   * also the return value.
   */
  public static AdInfo setSplashParam(GalbeTecManager manager, AdInfo splashParam) {
    manager.splashParam = splashParam;
    return splashParam;
  }

  public static AdParam getSplashAgent(GalbeTecManager manager) {
    return manager.mVivoSplashAgent;
  }

  public static NativeMAgent getNativeMAgent(GalbeTecManager manager) {
    return manager.mVivoNativeMAgent;
  }

  /**
   * Returns the live map with a raw type, so writes through it change this manager's state
   * directly.
   */
  public static Map getAdParamMap(GalbeTecManager manager) {
    return manager.adParamMap;
  }

  native public static GalbeTecManager getInstance();

  native public void openSplash(String appId, String mediaId, String positionId, String extra);

  native public void openSplash(AdInfo adInfo, String positionId);

  native public boolean init();

  native public void openAD(AdInfo adInfo, AdViewHost2 host);

  native public void loadAD(AdInfo adInfo);

  native public void clearTimeOutAd(AdInfo adInfo);

  native public void closeAD(AdInfo adInfo);

  native public void dispatchTouchEvent(MotionEvent event);

  native public void onPause();

  native public void onResume();

  native public void onDestroy();

  native public boolean onBackPressed();

  native public void initSDK(ParamStore paramStore);
}

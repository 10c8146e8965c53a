/*
 * Acts as the shared entry point for one agent per ad format: reward video, banner, float icon,
 * splash, interstitial, native and template. It also keeps a map of ad items and a first-splash
 * flag. Every method is native. The methods cover SDK setup, loading, opening, closing and
 * clearing ads by AdItem, and passing on host activity events such as touch, pause, resume, back
 * press and destroy.
 */
package ad.interstitial.view;

import app.crypto.strings.XorDecoder;

import ad.sdk.agent.AdConfig;
import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdListener;
import ad.banner.manager.RewardVideoController;
import app.ad.banner.manager.InterstitialAdManager;

import app.crypto.strings.StringDecryptor;

import android.support.util.PFm5Lgp2X8;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class GalbeTecManager {

    static {
        PFm5Lgp2X8.classes3Init0(145);
    }

    /**
     * Log tag built by XorDecoder from a byte array and key when the class loads. It is public and
     * not final, so any code can reassign it.
     */
    public static String TAG = XorDecoder.decode(new byte[]{-115, -28, -110, -3, -68, -40, -107, -12, -102, -5, -100, -7, -117}, 219);

    private static GalbeTecManager mInstance;

    private final int RESUME = 1;

    /**
     * 激励视屏广告
     */
    private RewardVideoController mVivoVideoAgent;
    /**
     * 横幅广告
     */
    private VivoBannerAgent mVivoAgent;
    /**
     * 浮标广告
     */
    private VivoIconAgent mVivoIconAgent;
    /**
     * 开屏广告
     */
    private VivoSplashAgent mVivoSplashAgent;
    /**
     * 插屏广告
     */
    private InterstitialAdManager mVivoPlaqueAgent;
    /**
     * 原生广告
     */
    private NativeAdManager mVivoNativeAgent;
    /**
     * 模版广告
     */
    private VivoNativeMAgent mVivoNativeMAgent;
    /**
     * 是不是第一次启动
     */
    private boolean isFirstSplash = true;

    /**
     * 开屏广告实体对象
     */
    private AdItem splashParam;

    /**
     * Maps a string key to an AdItem. No Java code here reads or writes this private map, so only
     * the native methods manage its contents.
     */
    private Map<String, AdItem> adParamMap = new HashMap<>();

    public static native GalbeTecManager getInstance();

    public native boolean init();

    public native void initSDK(AdConfig config);

    /**
     * 加载广告主体
     *
     * @param mAd
     */
    public native void loadAD(AdItem mAd);

    /**
     * 开启广告主体
     *
     * @param mAd
     */
    public native void openAD(AdItem mAd, AdListener listener);

    public native void closeAD(AdItem mAd);

    public native void openSplash(AdItem mAd, String s);

    public native void openSplash(String s1, String s2, String s3, String s4);

    public native void dispatchTouchEvent(MotionEvent mEvent);

    public native void onPause();

    public native void onResume();

    public native boolean onBackPressed();

    public native void onDestroy();

    public native void clearTimeOutAd(AdItem mAd);

}

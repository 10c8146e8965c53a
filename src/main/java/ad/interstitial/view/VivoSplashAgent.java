package ad.interstitial.view;

import android.app.Activity;
import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;
import android.view.View;

import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdListener;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/**
 * 开屏广告实例
 */

public class VivoSplashAgent {
    private static final String TAG = null;
    private boolean isFirstTime = true;
    /**
     * 开屏广告对象
     */
    private UnifiedVivoSplashAd vivoSplashAd;
    private View mAdView;
    /**
     * 开屏广告集合
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();

    static {
        PFm5Lgp2X8.classes3Init0(138);
    }

    /**
     * 加载开屏广告
     *
     * @param mActivity 开屏activity
     * @param adId      广告id
     * @param adParam   广告实体对象
     */
    private native void fetchSplashAD(Activity mActivity, String adId, AdItem adParam, AdListener listener);

    /**
     * 清除开屏广告
     *
     * @param adParam 广告实体对象
     */
    public native void clearTimeOutAd(AdItem adParam);

    /**
     * 加载开屏
     *
     * @param id
     * @param adParam
     * @param listener
     */
    public native void loadSplash(String id, AdItem adParam, AdListener listener);

    /**
     * 开启开屏
     *
     * @param adParam
     * @param listener
     */
    public native void openSplash(AdItem adParam, AdListener listener);

    /**
     * 开屏广告的回调
     *
     * @param splashAdView 展示的view
     * @param adParam      广告实体对象
     * @param listener
     */
    private native void openAd(View splashAdView, AdItem adParam, AdListener listener);

    /**
     * 关闭开屏广告
     *
     * @param id
     * @param adParam
     */
    private native void closeAd(String id, AdItem adParam);

    public native void onPause();

    public native void onResume();
}

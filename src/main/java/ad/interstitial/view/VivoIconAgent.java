/*
 * Manages vivo float icon ads per AdItem, with native methods to load, open with a caller
 * listener, close, clear and destroy them. The current SDK icon object, an int-keyed array of icon
 * objects, two flags and an AdItem field are private state. No Java code touches them, so only
 * those native methods work on them.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdListener;

import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

/**
 * 浮标广告实例
 */

public class VivoIconAgent {
    /**
     * Static final and null, so it can never be set to a real tag.
     */
    private static final String TAG = null;
    /**
     * 浮标广告对象
     */
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    /**
     * 浮标广告集合
     */
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<>();
    /**
     * 浮标广告是否可以展示
     */
    private boolean canLoadIconAD = true;
    /**
     * 浮标广告是否可以打开了
     */
    private boolean openADed;
    private AdItem tADParam;

    static {
        PFm5Lgp2X8.classes3Init0(56);
    }

    /**
     * 加载浮标广告
     *
     * @param adParam 广告实体对象
     */
    public native void loadIconAD(AdItem adParam);

    /**
     * 开启浮标广告
     *
     * @param adParam 广告实体对象
     */
    public native void openIconAd(AdItem adParam, AdListener listener);

    /**
     * 关闭浮标广告
     *
     * @param adParam 广告实体对象
     */
    public native void closeIconAd(AdItem adParam);

    /**
     * 清除超过展示的广告
     *
     * @param adParam 广告实体对象
     */
    public native void clearTimeOutAd(AdItem adParam);

    public native void onDestroy();
}

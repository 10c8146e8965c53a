/*
 * Manages vivo banner ads per AdItem, with native methods for loading, opening, closing and
 * clearing them. It also loads and opens the offer wall and handles touch events. The private
 * fields hold the state these native methods share: two int-keyed SparseArrays for the SDK banner
 * objects and their views, a string map, a showing flag, two click flags and a weak reference to a
 * view object.
 */
package ad.interstitial.view;

import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdListener;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.view.click.s;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 横幅广告实例
 */

public class VivoBannerAgent {
    /**
     * TAG and AGENTNAME are both static final and null, so any code that reads them gets null
     * rather than text.
     */
    private static final String TAG = null;
    /**
     * Weak, so holding it does not keep the referenced object alive. Any reader must handle get
     * returning null once that object has been collected.
     */
    private WeakReference<s> bannerDownView;
    /**
     * 当前是否有横幅广告在展示
     */
    private boolean isBannerShowing;
    /**
     * 横幅广告对象
     */
    private SparseArray<UnifiedVivoBannerAd> mBannerSparseArray = new SparseArray<>();
    /**
     * 横幅广告view对象
     */
    private SparseArray<View> bannerSparseArray = new SparseArray<>();
    /**
     * 横幅广告集合
     */
    private HashMap<String, String> bannerMap = new HashMap<>();
    /**
     * 当前广告是否依然在全屏广告链接
     */
    private boolean isFullScreanClick = false;
    private boolean isReportFullClick = false;
    private static final String AGENTNAME = null;

    static {
        PFm5Lgp2X8.classes3Init0(2);
    }

    /**
     * 加载横幅广告
     *
     * @param adItem 广告实体对象
     */
    public native void loadBanner(AdItem adItem);

    /**
     * 加载激励视屏广告
     *
     * @param adParam 广告实体对象
     */
    public native void loadOfferWall(AdItem adParam);

    private native String getAdSource(UnifiedVivoBannerAd unifiedVivoBannerAd, boolean isOk, AdItem adParam);
    /**
     * 清除横幅广告
     *
     * @param adParam 广告实体对象
     */
    public native void clearTimeOutAd(AdItem adParam);

    /**
     * 开启横幅广告
     *
     * @param adParam  广告实体对象
     * @param listener 回调
     */
    public native void openBanner(final AdItem adParam, AdListener listener);

    /**
     * 激励视屏广告
     *
     * @param adParam
     */
    public native void openOfferWall(AdItem adParam);

    public native static boolean checkTextButton(String s);


    /**
     * 关闭横幅广告
     *
     * @param adParam 广告实体对象
     */
    public native void closeBanner(AdItem adParam);

    public native boolean dispatchTouchEvent(MotionEvent ev);

    private native View getCv(ViewGroup mViewGroup);

}

package com.vivo.mobilead.unified.base.view.widget;

import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PaddingInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache.DiskCache;

/** The interactive item node of an ad template (id 8006): plays the interaction's animation, cached under its title. */
public class AdItemView extends NativeViewBase {

    private PaddingInfo paddingInfo;

    public AdItemView(VafContext c, ViewCache cache) {
        super(c, cache);
        __mNative = new AdLottieView(c.forViewConstruction());
    }

    /** Binds the ad and its interaction to this node and loads the interaction's animation from the disk cache. */
    public void bindData(AdConfig adConfig, ViewBase rootView, BaseAdInfo adInfo) {
        ((AdLottieView) __mNative).setType(adInfo.getType());
        ((AdLottieView) __mNative).loadAnimation(DiskCache.getInstance()
                .getSecondaryCachePath(mContext.forViewConstruction(), adInfo.getTitle()), adInfo.getTitle());
    }

    /** The node's padding attribute; its key is hidden, so no template sets it here and it stays null. */
    public PaddingInfo getPaddingInfo() {
        return paddingInfo;
    }

    public void playAnimation() {
        ((AdLottieView) __mNative).playAnimation();
    }

    public void stopAnimation() {
        ((AdLottieView) __mNative).cancelAnimation();
    }

    public static class ItemViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new AdItemView(c, cache);
        }
    }
}

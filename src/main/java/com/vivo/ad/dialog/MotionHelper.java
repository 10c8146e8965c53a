package com.vivo.ad.dialog;

import android.content.Context;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;

/** Turns a shake that the ShakeManager reports into a click on the ad, unless the ad is paused. */
public class MotionHelper {

    private final Context context;
    private final BaseAdInfo adInfo;
    private final ShakeManager shakeManager;
    private final AdLottieView animationView;
    private final AdClickListener clickListener;
    private final ViewBase itemView;
    private boolean paused;

    public MotionHelper(Context context, BaseAdInfo adInfo, ShakeManager shakeManager, AdLottieView animationView,
                        AdClickListener clickListener, ViewBase itemView, boolean paused) {
        this.context = context;
        this.adInfo = adInfo;
        this.shakeManager = shakeManager;
        this.animationView = animationView;
        this.clickListener = clickListener;
        this.itemView = itemView;
        this.paused = paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Called by the ShakeManager for a shake that reached the threshold; true when it made a click. */
    boolean onShake(ShakeManager manager) {
        if (paused || clickListener == null) {
            return false;
        }
        AdClickInfo clickInfo = new AdClickInfo()
                .setActionType(manager.adType)
                .setRequestId(manager.requestId)
                .setAdInfo(adInfo)
                .setView(itemView != null ? itemView.getNativeView() : animationView);
        clickListener.onClick(clickInfo);
        return true;
    }
}

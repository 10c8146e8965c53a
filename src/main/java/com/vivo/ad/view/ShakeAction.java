package com.vivo.ad.view;

import android.content.Context;

import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.dialog.MotionHelper;
import com.vivo.ad.dialog.ShakeManager;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.vaf.AdClickListener;

/** The shake of a template's widget: a shake the ShakeManager reports triggers the widget's click listener. */
public class ShakeAction extends MotionHelper {

    public ShakeAction(Context context, ShakeManager shakeManager, AdLottieView animationView, BaseAdInfo adInfo,
                       final ViewBase widget, final AdClickListener clickListener, boolean paused) {
        super(context, adInfo, shakeManager, animationView,
                clickListener == null ? null : new com.vivo.mobilead.unified.base.view.listener.AdClickListener() {
                    @Override
                    public void onClick(AdClickInfo clickInfo) {
                        clickListener.onWidgetTrigger(widget, null, widget.isAutoDL());
                    }

                    @Override
                    public void onViewClick(android.view.View view, AdClickInfo clickInfo) {
                        onClick(clickInfo);
                    }
                }, widget, paused);
    }
}

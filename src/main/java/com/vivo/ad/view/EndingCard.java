package com.vivo.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.ViewCallback;

/**
 * The interactive end card of a reward video: the picture of the ad's widget (from the disk cache, by its animation
 * address) that a person taps; the tap reaches the listener.
 */
public class EndingCard {
    private final AnimationView view;

    public EndingCard(Context context, AdConfig ad, AdWidgetClickListener listener, ViewCallback viewCallback,
                      int scene) {
        view = new AnimationView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        AdInfo widget = ad == null ? null : ad.getInteractConfig();
        if (widget != null && widget.getSourceUrl() != null) {
            view.setImageBitmap(DiskCache.getInstance().getBitmap(widget.getSourceUrl()));
        }
        view.setOnADWidgetClickListener(listener);
    }

    public View getView() {
        return view;
    }
}

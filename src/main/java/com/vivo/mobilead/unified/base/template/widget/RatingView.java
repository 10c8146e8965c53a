package com.vivo.mobilead.unified.base.template.widget;

import com.vivo.ad.endcard.StarRatingView;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** A template node showing the app's rating in stars. */
public class RatingView extends NativeViewBase {
    private final StarRatingView starView;

    public RatingView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        starView = new StarRatingView(context.forViewConstruction());
        __mNative = starView;
    }

    public void setRating(float rating) {
        starView.setRating(rating);
    }
}

package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.view.EndingCard;

/** Lays an end card's widgets out in the container they are shown in. */
public class WidgetHelper {

    /** The card's view fills the container, centred in it. */
    public static void attachWidgets(ViewCallback viewCallback, int index, AdConfig ad, Context context,
                                     ViewGroup container, EndingCard card, int scene) {
        if (card == null || card.getView() == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.getView().setLayoutParams(params);
    }
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;

/**
 * Checks, once a card is laid out, what of its ad a person sees, and reports it: whether the title
 * shows in full and whether the download button shows, with the card's style and its title's line count.
 */
public class AdViewCheckUtil {

    /** The card's layout the check is made in. */
    public enum Style { CARD, LANDSCAPE, PORTRAIT, BOTTOM, SIDE }

    public static void checkViews(Context context, AdConfig ad, TextView titleView, String text, View button,
                                  View card, Style style, int lines) {
        if (card == null || !card.isShown()) {
            return;
        }
        boolean titleShown = titleView != null && titleView.isShown() && titleView.getText().length() > 0
                && !isEllipsized(titleView);
        boolean buttonShown = button != null && button.isShown();
        AdActionUtils.report("viewCheck", ad, null, style, lines, titleShown ? 1 : 0, buttonShown ? 1 : 0, text);
    }

    private static boolean isEllipsized(TextView view) {
        Layout layout = view.getLayout();
        if (layout == null) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getEllipsisCount(i) > 0) {
                return true;
            }
        }
        return false;
    }
}

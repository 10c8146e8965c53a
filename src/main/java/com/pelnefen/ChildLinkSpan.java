/*
 * Clickable span over a PelneFenActivity whose click and draw-state behaviour are both native. It
 * follows the same shape as the other link spans in this package.
 */
package com.pelnefen;

import android.support.util.PFm5Lgp2X8;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ChildLinkSpan extends ClickableSpan {
    public final PelneFenActivity activity;

    static {
        // Runs once when the class is first loaded.
        PFm5Lgp2X8.classes2Init0(102);
    }

    public ChildLinkSpan(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);

    @Override
    public native void updateDrawState(TextPaint ds);
}

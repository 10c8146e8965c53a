/*
 * A ClickableSpan tied to one PelneFenActivity, whose click handling and text styling in
 * updateDrawState are both native. The activity is fixed at construction.
 */
package com.pelnefen;

import android.support.util.xgtgU8lt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UserAgreementSpan extends ClickableSpan {
    public final PelneFenActivity activity;

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(209);
    }

    /**
     * The span keeps the activity reachable for as long as the text holding the span is kept.
     */
    public UserAgreementSpan(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View widget);

    @Override
    public native void updateDrawState(TextPaint ds);

}

/*
 * A click listener holding one PelneFenActivity, given at construction and never replaced
 * afterwards; its onClick is native.
 */
package com.pelnefen;

import android.support.util.xgtgU8lt;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final PelneFenActivity activity;

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(124);
    }

    public CancelClickListener(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}

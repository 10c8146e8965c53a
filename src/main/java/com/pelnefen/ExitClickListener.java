/*
 * A click listener holding one PelneFenActivity, which is fixed when it is constructed; its onClick
 * handling is entirely native.
 */
package com.pelnefen;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final PelneFenActivity activity;

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(204);
    }

    public ExitClickListener(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);

}

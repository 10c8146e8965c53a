/*
 * Click listener tied to a PelneFenActivity and an int index, both fixed at construction. Several
 * instances can share one activity while carrying different indexes.
 */
package com.pelnefen;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class TipClickListener implements View.OnClickListener {
    public final PelneFenActivity activity;
    /**
     * Final field set once by the constructor. It is available to the native onClick.
     */
    public final int index;

    static {
        PFm5Lgp2X8.classes2Init0(142);
    }

    public TipClickListener(PelneFenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public native void onClick(View view);
}

/*
 * A click listener pairing one PelneFenActivity with an int index, both fixed at construction; its
 * onClick is native.
 */
package com.pelnefen;

import android.support.util.xgtgU8lt;
import android.view.View;

public class CompanyClickListener implements View.OnClickListener {
    public final PelneFenActivity activity;
    public final int index;

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(0);
    }

    public CompanyClickListener(PelneFenActivity activity, int index) {
        this.activity = activity;
        // Because index is final, a listener serves only one index; a different index needs a new
        // instance.
        this.index = index;
    }

    @Override
    public native void onClick(View view);
}

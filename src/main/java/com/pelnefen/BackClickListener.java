package com.pelnefen;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

/**
 * Click listener bound to a PelneFenActivity at construction. Its onClick is native, so the Java
 * side only stores the activity reference.
 */
public class BackClickListener implements View.OnClickListener {
    public final PelneFenActivity activity;

    static {
        // Runs once when the class is first initialized.
        PFm5Lgp2X8.classes2Init0(206);
    }

    public BackClickListener(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}

/*
 * Implements View.OnClickListener, and Android passes the clicked View to its native onClick. The
 * activity given to the constructor is kept in a final public field.
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;
import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final DorveBexActivity activity;

    static {
        PFm5Lgp2X8.classes3Init0(192);
    }

    public ClickListener(DorveBexActivity bridge) {
        activity = bridge;
    }

    @Override
    public native void onClick(View v);
}

// Stand-in for the template engine's view manager (com.vivo.advv, a relocated VirtualView): converts
// template units (rp, a share of the design width of 750) to pixels for the screen width it was given.
package com.vivo.advv.vaf.framework;

import android.content.Context;

public class ViewManager {
    private static final int DESIGN_WIDTH = 750;
    private int screenWidth = DESIGN_WIDTH;

    public void init(Context context, int screenWidth) {
        if (screenWidth > 0) {
            this.screenWidth = screenWidth;
        }
    }

    public int rp2px(double rp) {
        return (int) (rp * screenWidth / DESIGN_WIDTH);
    }
}

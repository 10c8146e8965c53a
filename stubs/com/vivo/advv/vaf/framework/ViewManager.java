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

    private final ViewFactory viewFactory = new ViewFactory();
    private int uedScreenHeight;

    /** The screen height templates are designed against. */
    public void setUedScreen(int height) {
        this.uedScreenHeight = height;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    /** Loads a compiled template file; this stand-in reads no template format, so it only checks the file is there. */
    public int loadBinFileSync(String path) {
        return path != null && new java.io.File(path).isFile() ? 1 : -1;
    }
}

// Stand-in for the template engine's layout node (com.vivo.advv, a relocated VirtualView): only the
// layout parameters a node's size and margins are read from.
package com.vivo.advv.vaf.virtualview.core;

public class Layout {

    public static class Params {
        public int mLayoutWidth;
        public int mLayoutHeight;
        public int mLayoutMarginLeft;
        public int mLayoutMarginTop;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }
}

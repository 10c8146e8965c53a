// Stand-in for the template engine's layout node (com.vivo.advv, a relocated VirtualView): a node that holds
// child nodes, and the layout parameters a node's size and margins are read from. No measuring or drawing.
package com.vivo.advv.vaf.virtualview.core;

import android.view.ViewGroup;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class Layout extends ViewBase {

    protected final List<ViewBase> mSubViews = new ArrayList<>();

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    /** Adds the child node; its Android view goes into this node's view when that is a container. */
    public void addView(ViewBase view) {
        mSubViews.add(view);
        if (__mNative instanceof ViewGroup && view.getNativeView() != null) {
            ((ViewGroup) __mNative).addView(view.getNativeView(),
                    new ViewGroup.LayoutParams(view.getComLayoutParams().mLayoutWidth,
                            view.getComLayoutParams().mLayoutHeight));
        }
    }

    public Params generateParams(ViewFactory factory) {
        return new Params();
    }

    public static class Params {
        public int mLayoutWidth;
        public int mLayoutHeight;
        public int mLayoutMarginLeft;
        public int mLayoutMarginTop;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }
}

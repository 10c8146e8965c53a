package com.vivo.mobilead.unified.base.view.widget;

import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** The root node of an ad template (id 8001): the frame its other nodes are laid in. */
public class AdRootView extends NativeViewBase {

    public AdRootView(VafContext c, ViewCache cache) {
        super(c, cache);
        __mNative = new FrameLayout(c.forViewConstruction());
    }

    public static class RootViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new AdRootView(c, cache);
        }
    }
}

package com.vivo.mobilead.unified.base.view.widget;

import android.widget.Button;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** The action button node of an ad template (id 8005), registered for ads only. */
public class AdActionButton extends NativeViewBase {

    public AdActionButton(VafContext c, ViewCache cache) {
        super(c, cache);
        __mNative = new Button(c.forViewConstruction());
    }

    public static class ActionButtonBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new AdActionButton(c, cache);
        }
    }
}

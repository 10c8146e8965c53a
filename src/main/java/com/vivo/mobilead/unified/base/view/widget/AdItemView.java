package com.vivo.mobilead.unified.base.view.widget;

import android.widget.LinearLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** An item node of an ad template (id 8006): a row that holds the item's own nodes. */
public class AdItemView extends NativeViewBase {

    public AdItemView(VafContext c, ViewCache cache) {
        super(c, cache);
        __mNative = new LinearLayout(c.forViewConstruction());
    }

    public static class ItemViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new AdItemView(c, cache);
        }
    }
}

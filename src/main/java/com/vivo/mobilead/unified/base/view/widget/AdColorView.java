/*
 * Wraps a ColorNative view as a virtual-view node that paints a solid color. The color starts from
 * a default parsed when the object is built and may be replaced by an integer attribute. It is
 * pushed to the native view both when that attribute arrives and again in onParseValueFinished, so
 * the last value set before parsing ends is what shows.
 */
package com.vivo.mobilead.unified.base.view.widget;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import app.crypto.strings.StringDecryptor;

public class AdColorView extends NativeViewBase {
    private int bgColor = Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 50));
    private ColorNative nativeView;

    public AdColorView(VafContext c, ViewCache cache) {
        super(c,cache);

        // The native view is built from the context's construction Context and linked back to this
        // node before any attribute is applied.
        nativeView = new ColorNative(c.forViewConstruction());

        __mNative = nativeView;
        nativeView.setDynamicCondition(c.getDynamicCondition());
        nativeView.setViewBase(this);
    }

    @Override
    public void reset() {
        super.reset();
    }

    public void setOpacity(float opacity) {
        nativeView.setOpacity(opacity);
    }

    @Override
    public void onParseValueFinished(float preScale) {
        super.onParseValueFinished(preScale);
        nativeView.setClickArea(mClickArea);
        nativeView.setColor(bgColor);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            // Only this key is handled here; any other key that the base class also rejected
            // returns false.
            if (94842723 == key) {
                bgColor = value;
                nativeView.setColor(bgColor);
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Each build call creates a new AdColorView bound to the given context and cache.
     */
    public static class ColorViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new AdColorView(c, cache);
        }
    }
}

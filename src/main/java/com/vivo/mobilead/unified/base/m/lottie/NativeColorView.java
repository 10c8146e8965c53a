/*
 * Renders a solid color block in a virtual-view tree by backing the node with a ColorBackground.
 * The color starts from a parsed default and can be replaced through an integer attribute. It is
 * pushed to the background when parsing finishes, or at once when the attribute changes, and
 * applyAlpha forwards opacity to the same background.
 */
package com.vivo.mobilead.unified.base.m.lottie;

import app.crypto.strings.StringDecryptor;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeColorView extends NativeViewBase {
    private ColorBackground background;
    public NativeColorView(VafContext c, ViewCache cache) {
        super(c, cache);
        background = new ColorBackground(c.forViewConstruction());
        this.__mNative = background;
    }

    /**
     * Field initializers run right after super() and before the rest of the constructor body, so
     * this default exists before any attribute arrives.
     */
    private int colorValue = Color.parseColor(StringDecryptor.decrypt(new byte[] {}, 166));

    public void applyAlpha(float alpha) {
        background.applyAlpha(alpha);
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        background.setColor(colorValue);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            // Only key 94842723 is handled here; the new color is applied at once, so a change
            // after parsing shows without another parse pass.
            if (94842723 == key) {
                this.colorValue = value;
                background.setColor(this.colorValue);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    public static class ColorViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new NativeColorView(c, cache);
        }
    }
}

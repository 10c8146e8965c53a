/*
 * Shows one of two images in a virtual-view image node and switches between them on request.
 * setAttribute records two URL strings under attribute ids resolved in the constructor, and
 * callers read them back through getUrlOne and getUrlTwo. A caller then supplies a two-bitmap pair
 * through setBitmaps, and showFirst or showSecond displays entry 0 or 1, sizing the view to that
 * image. When no bitmap pair is set, both show methods fall back to a pair of drawable resource
 * ids.
 */
package com.vivo.mobilead.unified.base.m.lottie;

import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

public class NativeBitmapImage extends NativeImage {
    /**
     * Ids for the two URL attributes, looked up once per instance through the context's
     * StringLoader and matched against incoming keys in setAttribute.
     */
    private int urlOneAttrId;
    private int urlTwoAttrId;
    private String urlOne;
    private String urlTwo;
    /**
     * Either null or exactly two bitmaps, because setBitmaps rejects any other length.
     */
    private Bitmap[] bitmaps;
    private int[] drawableIds;

    public NativeBitmapImage(VafContext c, ViewCache cache) {
        super(c, cache);
        StringLoader sl = c.getStringLoader();
        urlOneAttrId = sl.getStringId(StringDecryptor.decrypt(new byte[] {}, 224), false);
        urlTwoAttrId = sl.getStringId(StringDecryptor.decrypt(new byte[] {}, 250), false);
    }


    public String getUrlOne() {
        return urlOne;
    }

    public String getUrlTwo() {
        return urlTwo;
    }

    /**
     * An array that is null or not exactly two long is ignored, so the earlier pair stays in
     * place.
     */
    public void setBitmaps(Bitmap[] bitmaps) {
        if (bitmaps != null && bitmaps.length == 2) {
            this.bitmaps = bitmaps;
        }
    }

    /**
     * 展示第一张图
     */
    public void showFirst() {
        if (bitmaps != null && bitmaps.length == 2) {
            // Both entries must be non-null, since only the array length is checked; the auto
            // dimensions take the bitmap's pixel size before it is shown.
            setAutoDimX(bitmaps[0].getWidth());
            setAutoDimY(bitmaps[0].getHeight());
            this.setBitmap(bitmaps[0]);
        } else {
            if (drawableIds != null && drawableIds.length == 2) {
                // Fallback path: loads the first resource id through the construction context and
                // returns without change if the context or its resources are missing.
                Context context = mContext.forViewConstruction();
                if (context == null) {
                    return;
                }
                Resources res = context.getResources();
                if (res == null) {
                    return;
                }
                Drawable drawable = res.getDrawable(drawableIds[0]);
                if(drawable != null){
                    setAutoDimX(drawable.getIntrinsicWidth());
                    setAutoDimY(drawable.getIntrinsicHeight());
                    this.setImageDrawable(drawable, false);
                }

            }
        }
    }

    /**
     * 展示第二张图
     */
    public void showSecond() {
        if (bitmaps != null && bitmaps.length == 2) {
            // Same as showFirst but uses index 1, so the two methods can alternate on one view.
            setAutoDimX(bitmaps[1].getWidth());
            setAutoDimY(bitmaps[1].getHeight());
            this.setBitmap(bitmaps[1]);
        } else {
            if (drawableIds != null && drawableIds.length == 2) {
                Context context = mContext.forViewConstruction();
                if (context == null) {
                    return;
                }
                Resources res = context.getResources();
                if (res == null) {
                    return;
                }
                Drawable drawable = res.getDrawable(drawableIds[1]);
                if(drawable != null){
                    setAutoDimX(drawable.getIntrinsicWidth());
                    setAutoDimY(drawable.getIntrinsicHeight());
                    this.setImageDrawable(drawable, false);
                }
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String v) {
        // The base class gets first claim on the key; only keys it rejects are compared with the
        // two URL ids, and any other key returns false.
        boolean ret = super.setAttribute(key, v);
        if (!ret) {
            if (key == urlOneAttrId) {
                this.urlOne = v;
            } else if (key == urlTwoAttrId) {
                this.urlTwo = v;
            } else {
                return false;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Builder for NativeBitmapImage
     */
    public static class BitmapImageBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext c, ViewCache cache) {
            return new NativeBitmapImage(c, cache);
        }
    }
}

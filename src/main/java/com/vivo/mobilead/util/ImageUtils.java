package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Images that ship in the app's assets, looked up by file name. */
public class ImageUtils {

    public static Bitmap loadBitmap(Context context, String name) {
        return DrawableUtil.getBitmap(context, name);
    }

    public static Drawable loadDrawable(Context context, String name) {
        return DrawableUtil.getDrawable(context, name);
    }
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** Images that ship in the app's assets, looked up by file name. */
public class ImageUtils {

    public static Bitmap loadBitmap(Context context, String name) {
        return DrawableUtil.getBitmap(context, name);
    }

    public static Drawable loadDrawable(Context context, String name) {
        return DrawableUtil.getDrawable(context, name);
    }

    /** The asset of that name, opened; null when the app holds none. */
    public static InputStream getAssetInputStream(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }
}

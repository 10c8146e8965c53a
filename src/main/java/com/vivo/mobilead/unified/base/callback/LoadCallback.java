package com.vivo.mobilead.unified.base.callback;

import android.graphics.Bitmap;

/** The result of reading an image from the disk cache: the bitmap, or null when it is not there. */
public interface LoadCallback {
    void onResult(String key, Bitmap bitmap);
}

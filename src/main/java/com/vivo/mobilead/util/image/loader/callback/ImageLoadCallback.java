package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.GalbeTecError;

import java.io.File;

/** The result of ImageLoader.loadWith, on the main thread; a caller takes the answers it needs. */
public interface ImageLoadCallback {
    default void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    default void onFileLoaded(String url, byte[] bytes, File file) {
    }

    default void onError(GalbeTecError error) {
    }
}

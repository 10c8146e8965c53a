// Stand-in for the template engine's image loading hook (com.vivo.advv, a relocated VirtualView): the
// adapter the SDK hands its context to fetch template images, and the listener it answers.
package com.vivo.advv.vaf.virtualview.Helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

public class ImageLoader {

    public interface Listener {
        void onImageLoadSuccess(Bitmap bitmap);

        void onImageLoadSuccess(Drawable drawable);

        void onImageLoadSuccess(byte[] bytes, File file);

        void onImageLoadFailed();
    }

    public abstract static class DefaultImageLoaderAdapter {
        public abstract boolean checkExist(String url, ViewBase viewBase);

        public abstract void getBitmap(boolean localCacheOnly, String url, ViewBase viewBase, int width, int height, Listener listener);

        public abstract void getBlurBitmap(Bitmap bitmap, ViewBase viewBase, float percent, int radius, Listener listener);
    }
}

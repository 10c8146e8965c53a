package app.image.loader;

import android.graphics.Bitmap;

/**
 * Loads the images of an ad.
 */
public interface BitmapLoader {
    /** Told a loaded image, or why it failed. */
    interface ImageCallback {
        void OOoo0o0(String url, Bitmap bitmap);

        void OOooO0oo(String url, String error);
    }
}

package app.image.loader;

import android.graphics.Bitmap;

/** Image loading for the ad views. */
public class BitmapLoader {
    /** The outcome of one image load, by its key: the bitmap, or the error. */
    public interface ImageCallback {
        void OOoo0o0(String key, Bitmap bitmap);

        void OOooO0oo(String key, String error);
    }
}

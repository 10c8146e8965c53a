package app.ads.sdk.media.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.ad.util.MainThreadPoster;
import app.ads.util.Logger;
import app.ads.util.ThreadPools;

/** Fetches an image off the main thread and sets it on a view. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(final String url, final ImageView view) {
        ThreadPools.cachedPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Logger.logMessage("image " + url + " failed: " + e.getMessage());
                    return;
                }
                if (bitmap != null) {
                    MainThreadPoster.post2(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}

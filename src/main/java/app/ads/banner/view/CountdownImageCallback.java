/*
 * Image-cache load listener that holds a CountdownView and the ImageView to fill, with native
 * handlers for the loaded bitmap (received as optimized) and for the error string.
 */
package app.ads.banner.view;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.widget.ImageView;

import app.core.image.loader.cache.ImageCache;

public class CountdownImageCallback implements ImageCache.LoadListener {
      public final CountdownView countdown;
      public final ImageView imageView;
      static {
         xgtgU8lt.classes2Init0(2);
      }
      public CountdownImageCallback(CountdownView countdown, ImageView imageView) {
         this.countdown = countdown;
         this.imageView = imageView;
      }
      @Override
      public native void onBitmapLoaded(String url, Bitmap optimized);
      @Override
      public native void onStringLoaded(String url, String error);
  }

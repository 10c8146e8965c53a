/*
 * Image-cache load listener tied only to a GuideView, with no target view of its own, unlike
 * ImageLoadCallback; both the bitmap result and the error result are handled natively.
 */
package app.ads.banner.view;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;

import app.core.image.loader.cache.ImageCache;

public class LoadCallback implements ImageCache.LoadListener {
      public final GuideView guide;
      static {
         xgtgU8lt.classes2Init0(149);
      }
      public LoadCallback(GuideView guide) {
         this.guide = guide;
      }
      @Override
      public native void onBitmapLoaded(String url, Bitmap bitmap);
      @Override
      public native void onStringLoaded(String url, String error);
  }

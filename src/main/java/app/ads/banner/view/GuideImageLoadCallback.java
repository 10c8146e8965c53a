/*
 * Image-cache load listener bound to one GuideView, one AspectRatioFrameLayout and one ImageView,
 * with native handlers for a loaded bitmap and for a string result that carries an error.
 */
package app.ads.banner.view;

import android.graphics.Bitmap;
import android.support.util.xgtgU8lt;
import android.widget.ImageView;

import app.core.image.loader.cache.ImageCache;
import com.views.AspectRatioFrameLayout;

public class GuideImageLoadCallback implements ImageCache.LoadListener {
      public final GuideView guide;
      public final AspectRatioFrameLayout ratioFrame;
      public final ImageView imageView;
      static {
         xgtgU8lt.classes2Init0(166);
      }
      /**
       * The three targets are final, so loading into different views needs a new callback instance
       * each time.
       */
      public GuideImageLoadCallback(GuideView guide, AspectRatioFrameLayout ratioFrame, ImageView imageView) {
         this.guide = guide;
         this.ratioFrame = ratioFrame;
         this.imageView = imageView;
      }
      @Override
      public native void onBitmapLoaded(String url, Bitmap bitmap);
      @Override
      public native void onStringLoaded(String url, String error);
  }

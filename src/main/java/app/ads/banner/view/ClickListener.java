/*
 * Click listener created with a GuideView; what a tap does is decided by the native onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ClickListener implements View.OnClickListener {
      static {
         xgtgU8lt.classes2Init0(136);
      }
      public ClickListener(GuideView guide) {
      }
      @Override
      public native void onClick(View view);
  }

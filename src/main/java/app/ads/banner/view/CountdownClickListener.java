/*
 * Click listener constructed with a CountdownView; the tap is handled entirely by the native
 * onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class CountdownClickListener implements View.OnClickListener {
      static {
         xgtgU8lt.classes2Init0(186);
      }
      public CountdownClickListener(CountdownView countdown) {
      }
      @Override
      public native void onClick(View v);
  }

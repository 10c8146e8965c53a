/*
 * Forwards each MotionEvent to native code in the context of one InterstitialAdListener. It
 * implements TouchEventListener so it can be passed wherever that interface is accepted.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;
import android.view.MotionEvent;

import ad.banner.touch.TouchEventListener;

public class InterstitialTouchCallback implements TouchEventListener {
  public final InterstitialAdListener listener;

  static {
    xgtgU8lt.classes3Init0(396);
  }

  public InterstitialTouchCallback(InterstitialAdListener listener) {
    this.listener = listener;
  }

  @Override
  native public void onDispatchTouch(MotionEvent event);
}

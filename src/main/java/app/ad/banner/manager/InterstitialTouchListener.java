/*
 * View.OnTouchListener bound to a manager and a stored view. Native onTouch sees both that view
 * and the one it is attached to, and its boolean result tells Android whether the touch was
 * consumed.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialTouchListener implements View.OnTouchListener {
  public final InterstitialAdManager manager;

  public final View view;

  static {
    xgtgU8lt.classes3Init0(521);
  }

  public InterstitialTouchListener(InterstitialAdManager manager, View view) {
    this.manager = manager;
    this.view = view;
  }

  @Override
  native public boolean onTouch(View v, MotionEvent event);
}

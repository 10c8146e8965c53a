/*
 * A deferred task that holds only the InterstitialClickListener it was built with, so its native
 * run() reaches the manager, ad info and flag through that listener.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

public class InterstitialClickRunnable implements Runnable {
  public final InterstitialClickListener listener;

  static {
    xgtgU8lt.classes3Init0(234);
  }

  public InterstitialClickRunnable(InterstitialClickListener listener) {
    this.listener = listener;
  }

  @Override
  native public void run();
}

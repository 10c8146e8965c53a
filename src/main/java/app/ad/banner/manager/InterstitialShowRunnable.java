/*
 * A deferred task wrapping an InterstitialAdListener. Its native run() has that listener's manager
 * and AdInfo as its only context.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

public class InterstitialShowRunnable implements Runnable {
  public final InterstitialAdListener listener;

  static {
    xgtgU8lt.classes3Init0(275);
  }

  public InterstitialShowRunnable(InterstitialAdListener listener) {
    this.listener = listener;
  }

  @Override
  native public void run();
}

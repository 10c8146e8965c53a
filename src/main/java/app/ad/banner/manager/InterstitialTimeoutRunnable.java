/*
 * A deferred task wrapping an InterstitialAdListener, so native run() reaches the manager and
 * AdInfo only through that listener's final fields.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

public class InterstitialTimeoutRunnable implements Runnable {
  public final InterstitialAdListener listener;

  static {
    xgtgU8lt.classes3Init0(355);
  }

  public InterstitialTimeoutRunnable(InterstitialAdListener listener) {
    this.listener = listener;
  }

  @Override
  native public void run();
}

/*
 * A deferred task that captures a manager and one AdItem, so native run() acts on that ad later.
 * The captured pair cannot change after construction because both fields are final.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

import ad.sdk.agent.AdItem;

public class InterstitialDelayRunnable implements Runnable {
  public final InterstitialAdManager manager;

  public final AdItem info;

  static {
    xgtgU8lt.classes3Init0(168);
  }

  public InterstitialDelayRunnable(InterstitialAdManager manager, AdItem info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  native public void run();
}

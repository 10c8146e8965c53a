/*
 * Adapts the manager to ProgressListener. Native onProgress(int) has only the manager as context,
 * since no AdInfo is stored here.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

import app.callbacks.ProgressListener;

public class InterstitialIntCallback implements ProgressListener {
  public final InterstitialAdManager manager;

  static {
    xgtgU8lt.classes3Init0(531);
  }

  public InterstitialIntCallback(InterstitialAdManager manager) {
    this.manager = manager;
  }

  @Override
  native public void onProgress(int value);
}

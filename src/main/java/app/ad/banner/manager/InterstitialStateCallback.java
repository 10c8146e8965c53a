/*
 * A second ProgressListener over the same manager. Like InterstitialIntCallback, it stores no
 * AdInfo, so native onProgress can only act on manager-wide state.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

import app.callbacks.ProgressListener;

public class InterstitialStateCallback implements ProgressListener {
  public final InterstitialAdManager manager;

  static {
    xgtgU8lt.classes3Init0(492);
  }

  public InterstitialStateCallback(InterstitialAdManager manager) {
    this.manager = manager;
  }

  @Override
  native public void onProgress(int value);
}

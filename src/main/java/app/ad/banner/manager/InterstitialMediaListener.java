/*
 * Receives video playback callbacks (cached, start, play, pause, completion and error) for one
 * interstitial ad, with every body in native code. The manager and AdItem are fixed at
 * construction, so each ad needs its own listener instance.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import ad.sdk.agent.AdItem;

public class InterstitialMediaListener implements MediaListener {
  public final InterstitialAdManager manager;

  public final AdItem info;

  static {
    xgtgU8lt.classes3Init0(422);
  }

  public InterstitialMediaListener(InterstitialAdManager manager, AdItem info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  native public void onVideoCached();

  @Override
  native public void onVideoPlay();

  @Override
  native public void onVideoPause();

  @Override
  native public void onVideoCompletion();

  @Override
  native public void onVideoError(VivoAdError error);

  @Override
  native public void onVideoStart();
}

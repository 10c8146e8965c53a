/*
 * Receives the ad lifecycle events (ready, show, click, close and failure) for one interstitial ad
 * and pairs each with the manager and AdItem given at construction. The timeout, show and touch
 * helpers in this package hold an instance of this listener rather than the manager directly.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import ad.sdk.agent.AdItem;

public class InterstitialAdListener implements UnifiedVivoInterstitialAdListener {
  public final InterstitialAdManager manager;

  public final AdItem info;

  static {
    xgtgU8lt.classes3Init0(495);
  }

  public InterstitialAdListener(InterstitialAdManager manager, AdItem info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  native public void onAdReady();

  @Override
  native public void onAdClose();

  @Override
  native public void onAdShow();

  @Override
  native public void onAdFailed(VivoAdError error);

  @Override
  native public void onAdClick();
}

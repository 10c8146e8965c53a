/*
 * Click handler that carries a specific FrameLayout alongside the manager and AdItem. Native
 * onClick therefore has that layout available whichever view reports the click.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;
import android.view.View;
import android.widget.FrameLayout;

import ad.sdk.agent.AdItem;

public class InterstitialLayoutClickListener implements View.OnClickListener {
  public final InterstitialAdManager manager;

  /**
   * Kept apart from the view passed to onClick, and the two need not be the same object.
   */
  public final FrameLayout layout;

  public final AdItem info;

  static {
    xgtgU8lt.classes3Init0(567);
  }

  public InterstitialLayoutClickListener(InterstitialAdManager manager, FrameLayout layout, AdItem info) {
    this.manager = manager;
    this.layout = layout;
    this.info = info;
  }

  @Override
  native public void onClick(View view);
}

/*
 * Click handler bound to one manager, one AdItem and a boolean flag, all final and set at
 * construction. Every click on a view using this instance therefore sees the same three values in
 * native onClick.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;
import android.view.View;

import ad.sdk.agent.AdItem;

public class InterstitialClickListener implements View.OnClickListener {
  public final InterstitialAdManager manager;

  public final AdItem info;

  public final boolean flag;

  static {
    xgtgU8lt.classes3Init0(597);
  }

  public InterstitialClickListener(InterstitialAdManager manager, AdItem info, boolean flag) {
    this.manager = manager;
    this.info = info;
    this.flag = flag;
  }

  @Override
  native public void onClick(View view);
}

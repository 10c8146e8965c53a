/*
 * Bridges AdSdkManager.InitCallback2 to one GalbeTecManager. onInitComplete is handled in native
 * code with that manager as its only context.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;

import ad.banner.touch.AdSdkManager;

public class GalbeTecManagerCallback implements AdSdkManager.InitCallback2 {
  public final GalbeTecManager manager;

  static {
    xgtgU8lt.classes3Init0(242);
  }

  public GalbeTecManagerCallback(GalbeTecManager manager) {
    this.manager = manager;
  }

  @Override
  native public void onInitComplete();
}

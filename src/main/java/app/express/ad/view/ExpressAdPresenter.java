/*
 * Contract the controller relies on: it reads readiness and the ad item, and forwards page
 * results, listener, reset, release and destroy calls.
 */
package app.express.ad.view;

import app.ads.sdk.core.base.model.AdItem;

public interface ExpressAdPresenter {
  AdItem getAdItem();
  void setListener(AdCallbacks listener);
  boolean isReady();
  void onPageFinished();
  void onPageError(String failingUrl);
  void reset();
  void destroy();
  void release();
}

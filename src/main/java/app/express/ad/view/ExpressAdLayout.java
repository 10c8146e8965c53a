/*
 * A FrameLayout that hosts either a WebView-based ExpressAdController or a FallbackAd built once
 * at construction. createAd replaces the controller with a new one around a fresh presenter; if
 * building the controller throws, activeAd points at the fallback. showAd tries the web ad and,
 * when it is missing or refuses, rebuilds it and shows the fallback instead. refresh dismisses the
 * active ad and swaps the fallback back out for a new web ad. The listener is stored so that each
 * new controller receives it.
 */
package app.express.ad.view;

import app.ad.util.ViewHelper;
import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.webview.ControllerBuilder;
import app.ads.sdk.core.base.webview.LandingController;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ExpressAdLayout extends FrameLayout {
  private final Context context;
  private final AdItem adData;
  private final AdCallbacks fallbackAd;
  private AdCallbacks currentAd;
  private ExpressAdPresenter adPresenter;
  private ExpressAdLayout.AdListener listener;
  private AdCallbacks activeAd;
  public ExpressAdLayout(Context context, AdItem adData) {
    super(context);
    this.context = context;
    this.adData = adData;
    fallbackAd = new FallbackAd(context, adData);
    createAd();
  }
  /**
   * The old controller is destroyed and its view removed before replacement. adPresenter is
   * replaced even when the build fails, so refresh() resets the new presenter.
   */
  private void createAd() {
    if (currentAd != null) {
      currentAd.destroy();
      removeView(currentAd.asView());
      currentAd = null;
    }
    adPresenter = new BackgroundMusicPlayer(new AppStub(adData));
    try {
      LandingController controller =
          new ControllerBuilder(context,
              adData, true).build();
      currentAd =
          new ExpressAdController(adPresenter, controller);
      currentAd.setListener(listener);
      adPresenter.setListener(currentAd);
      addView(currentAd.asView());
      activeAd = currentAd;
    } catch (Exception e) {
      activeAd = fallbackAd;
    }
  }
  public void refresh() {
    activeAd.dismiss();
    if (activeAd == fallbackAd) {
      removeView(fallbackAd.asView());
      createAd();
    }
    adPresenter.reset();
  }
  public void destroyAd() {
    if (currentAd != null) {
      currentAd.destroy();
    }
    fallbackAd.destroy();
  }
  public void setListener(ExpressAdLayout.AdListener listener) {
    this.listener = listener;
    if (currentAd != null) {
      currentAd.setListener(listener);
    }
    fallbackAd.setListener(listener);
  }
  public View asView() {
    return this;
  }
  public void showAd() {
    // Fall back to the static ad when the web ad cannot be shown.
    if (currentAd == null || !currentAd.show()) {
      createAd();
      View view = fallbackAd.asView();
      // The fallback view is detached first, because Android's addView throws if the child already
      // has a parent.
      ViewHelper.removeFromParent(view);
      addView(view);
      fallbackAd.show();
      activeAd = fallbackAd;
    }
  }
  public interface AdListener {
    void onAdEvent(View containerView, String url);
    void onClose();
  }
}

/*
 * Wraps a LandingController's WebView as an AdCallbacks ad. The constructor registers a
 * "videoService" bridge handler, installs a WebPageClient that forwards page-finished and
 * page-error callbacks to the presenter, makes the view transparent and hides it. show() asks the
 * presenter whether it is ready and only then makes the view visible. dismiss() fades the view out
 * over 700 ms, then hides it. Video-service events go to whichever AdListener was set most
 * recently, so a listener set after construction still receives them.
 */
package app.express.ad.view;

import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.webview.LandingController;
import app.ads.sdk.core.base.webview.WebPageClient;
import app.ads.sdk.core.base.webview.bridge.ServiceRegistry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class ExpressAdController implements AdCallbacks {
  public final ExpressAdPresenter presenter;
  public final LandingController adController;
  public ExpressAdLayout.AdListener listener;
  public ObjectAnimator animator;
  public boolean visible;
  public ExpressAdController(ExpressAdPresenter presenter,
      LandingController adController) {
    this.presenter = presenter;
    this.adController = adController;
    init(presenter);
  }
  /**
   * Without a service registry nothing is registered, and close or click events never reach the
   * listener. The handler calls onVideoEvent and onVideoEnd instead of capturing the listener, so
   * the null check runs when each event arrives.
   */
  public final void bindVideoService(AdItem ad) {
    ServiceRegistry adsService = adController.getServiceRegistry();
    if (adsService == null) return;
    adsService.register("videoService",
        new ExpressWebViewClient(ad,
            new ExpressAdLayout.AdListener() {
          @Override
          public void onAdEvent(View containerView, String url) {
            onVideoEvent(containerView, url);
          }
          @Override
          public void onClose() {
            onVideoEnd();
          }
        }));
  }
  public final void hide() {
    View view = asView();
    if (view != null) {
      view.setVisibility(View.INVISIBLE);
    }
    visible = false;
  }
  public void onVideoEnd() {
    if (listener != null) {
      listener.onClose();
    }
  }
  /**
   * This runs from the constructor, so presenter must be non-null here even though later methods
   * check it. The controller ends up hidden with visible set to false.
   */
  public final void init(ExpressAdPresenter presenter) {
    bindVideoService(presenter.getAdItem());
    setupWebClient();
    View view = asView();
    if (view != null) {
      view.setBackgroundColor(Color.TRANSPARENT);
    }
    hide();
  }
  public final void setupWebClient() {
    adController.setCallback(new WebPageClient() {
      @Override
      public void onPageFinished(String url) {
        super.onPageFinished(url);
        if (ExpressAdController.this.presenter != null) {
          ExpressAdController.this.presenter.onPageFinished();
        }
      }
      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request,
          WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Below Lollipop the request URL is not read, so the presenter is still told about the
        // error but receives "".
        String url = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
              url = uri.toString();
            }
          }
        }
        if (ExpressAdController.this.presenter != null) {
          ExpressAdController.this.presenter.onPageError(url);
        }
      }
      @Override
      public void onReceivedError(int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        if (ExpressAdController.this.presenter != null) {
          ExpressAdController.this.presenter.onPageError(failingUrl);
        }
      }
    });
  }
  public void onVideoEvent(View containerView, String url) {
    if (listener != null) {
      listener.onAdEvent(containerView, url);
    }
  }
  @Override
  public void setListener(ExpressAdLayout.AdListener listener) {
    this.listener = listener;
  }
  @Override
  public View asView() {
    return adController.getWebView();
  }
  @Override
  public void destroy() {
    adController.destroy();
    if (presenter != null) {
      presenter.destroy();
    }
  }
  @Override
  public void dismiss() {
    // The fade only runs while the ad is marked visible; a hidden ad is left unchanged.
    if (asView() == null) return;
    if (visible) {
      animator = ObjectAnimator.ofFloat(asView(), View.ALPHA, 0f);
      animator.setDuration(700L);
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          // Alpha is reset to 1 before hiding, so a later show() appears fully opaque without
          // touching alpha.
          View view = asView();
          if (view != null) {
            view.setAlpha(1f);
            hide();
          }
          animator = null;
        }
      });
      animator.start();
    }
  }
  @Override
  public void loadUrl(String url) {
    adController.loadUrl(url);
  }
  @Override
  public boolean show() {
    // release() is called on every show attempt, before the readiness check. Returning false when
    // the presenter is not ready or the view is null lets ExpressAdLayout fall back.
    final ExpressAdPresenter adPresenter = presenter;
    if (adPresenter != null) {
      adPresenter.release();
      if (adPresenter.isReady()) {
        View view = asView();
        if (view != null) {
          // On Android, cancel() also fires onAnimationEnd, which resets alpha and hides the view.
          // It must therefore run before the view is made visible below.
          if (animator != null) {
            animator.cancel();
          }
          view.setVisibility(View.VISIBLE);
          visible = true;
          return true;
        }
      }
    }
    return false;
  }
}

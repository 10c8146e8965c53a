/*
 * Hosts a web landing page under a 45 dp top bar and reports the page's load outcome once. The
 * constructor builds the top bar and a LandingController whose WebView receives touches through
 * GestureHandler, registers with EventBus2 and starts a 500 ms poll that reveals the back button.
 * The landing URL is loaded once, by whichever of showContent or onPlayerState runs first. The
 * load outcome is reported only after the view has been shown and the WebView has finished or
 * failed, whichever of these happens second. release destroys the controller, unregisters and
 * stops the poll.
 */
package app.landing.web.view;

import app.ads.sdk.core.base.player.state.PlayState;
import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.model.UrlProvider;
import app.ads.sdk.core.base.event.EventBus2;
import app.ads.sdk.core.base.widget.TopBarView;
import app.ad.context.AppContext;
import app.ad.report.AdInfo;
import app.ad.report.EventListener2;
import app.ad.report.EventSender;
import app.ads.sdk.core.base.webview.ControllerBuilder;
import app.ads.sdk.core.base.webview.LandingController;
import app.ads.sdk.core.base.webview.WebViewCallback;
import app.ads.sdk.core.base.click.ClickEvent;
import app.ads.sdk.core.base.ui.landing.lifecycle.LifecycleListener;
import app.ad.util.LogUtils;
import app.ad.util.MainThreadPoster;
import app.ad.util.TraceGuard;
import app.ad.util.ViewHelper;
import app.ads.util.AdEventReporter;
import app.ads.util.ScreenSize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Landing page view hosting a WebView.
 *
 * <p>Manages the full lifecycle of landing page display:
 * creating the container, attaching to a parent, loading the URL,
 * handling visibility, and cleaning up resources.
 */
public class LandingPageView extends LinearLayout implements LifecycleListener,
        GestureHandler.GestureListener {

    private static final String TAG = "LandingPageView";

    private final AdItem pageModel;
    private final EventListener2 reporter;

    private LandingController controller;
    private TopBarView topBar;
    private PageCallback callback;

    /**
     * Set by showContent and never cleared; together with loadResult it decides when the one-time
     * load outcome is reported.
     */
    private boolean contentShown;
    /**
     * Ensures at most one of reportLoadSuccess or reportLoadFailure sends its report, even though
     * both showContent and the WebView callbacks try to report.
     */
    private boolean reportDone;
    /**
     * Set even when the URL was empty and nothing loaded, so an empty URL is never retried.
     */
    private boolean urlLoaded;
    private boolean paused;
    private boolean cacheEnabled;

    /**
     * Tri-state: null until the first onPageFinished or onReceivedError, then true or false; the
     * first outcome is kept and later callbacks do not overwrite it.
     */
    private Boolean loadResult;

    /**
     * Create a new landing page view.
     *
     * @param activity the hosting context
     * @param page     the associated ad model
     */
    public LandingPageView(Context activity, AdItem page) {
        super(activity);
        setBackgroundColor(Color.BLACK);
        pageModel = page;
        reporter = new EventListener2();
        AppContext.getInstance().getStatsRecorder().record("dwajwl",
                page.getAdId(), 0);

        // Runs after pageModel and reporter are assigned, because GestureHandler and the callbacks
        // built in initViews read them.
        initViews(page);
    }

    /**
     * Set page lifecycle callback.
     */
    public void setCallback(PageCallback pageCallback) {
        this.callback = pageCallback;
    }

    /**
     * Attach this view to a parent container.
     *
     * @param parent the parent view group
     */
    public void attachTo(ViewGroup parent) {
        // Adding only when there is no parent avoids Android's exception for a child that already
        // has a parent; a second call with another parent does nothing.
        if (getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void initViews(AdItem page) {
        // Vertical orientation stacks the top bar above the WebView.
        setOrientation(LinearLayout.VERTICAL);

        topBar = new TopBarView(getContext());
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenSize.dpToPx(getContext(), 45));
        barParams.gravity = Gravity.TOP;
        topBar.setLayoutParams(barParams);
        topBar.setBackgroundColor(Color.WHITE);
        topBar.setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first walks the WebView history; only when no history is left is it treated
                // like the close button.
                if (controller.canGoBack()) {
                    controller.goBack();
                } else if (callback != null) {
                    callback.onCloseClicked();
                }
            }
        });
        topBar.setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClicked();
                }
            }
        });
        addView(topBar);

        controller = new ControllerBuilder(getContext(), page).build();
        controller.setCallback(new WebViewCallback() {

            @Override
            public void onCloseWindow() {
            }

            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onReceivedTitle(String title) {
                if (topBar != null) {
                    topBar.setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> callback, Intent fileChooserParams) {
                return false;
            }

            @Override
            public void onPageFinished(String url) {
                reporter.put("wu", url);
                EventSender.report(1020051, AdInfo.of(pageModel));
                // Only the first finish counts: later page finishes still send the report above
                // but leave loadResult alone. If the view is already shown, success is reported
                // now; otherwise showContent reports it.
                if (loadResult == null) {
                    AdEventReporter.reportEventInit(AdInfo.of(pageModel), 3);
                    loadResult = true;
                    if (contentShown) {
                        reportLoadSuccess();
                    }
                }
            }

            @Override
            public void onLoadResource(String url) {
            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                reporter.put("wu", failingUrl);
                EventSender.report(1020052, AdInfo.of(pageModel), errorCode, reporter);
                AdEventReporter.reportEventWithDetails(AdInfo.of(pageModel), 3, errorCode, reporter);

                // An error that arrives after onPageFinished has already set true leaves the
                // result as success.
                if (loadResult == null) {
                    loadResult = false;
                    if (contentShown) {
                        reportLoadFailure();
                    }
                }
            }
        });
        controller.setCacheEnabled(cacheEnabled);

        // Touches on the WebView go to GestureHandler, which calls back into onClick on this view.
        GestureHandler gestureListener = new GestureHandler(pageModel, controller);
        gestureListener.setGestureListener(this);
        controller.getWebView().setOnTouchListener(gestureListener);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(controller.getWebView(), params);
        ViewHelper.setMode(this, 0);
        // Paired with the unregister call in release.
        EventBus2.getInstance().register(this, pageModel);

        MainThreadPoster.postDelayed2(closeTask, 500L);
    }

    // Polls until the page can go back, then shows the top bar's back button.
    private final Runnable closeTask = new Runnable() {

        @Override
        public void run() {
            // Reschedules itself every 500 ms until the WebView has history; once the back button
            // is shown the poll ends. release removes any pending run.
            if (controller.canGoBack()) {
                topBar.showBackButton();
            } else {
                MainThreadPoster.postDelayed2(closeTask, 500L);
            }
        }
    };

    /**
     * Load a URL into the page, adding required HTTP headers
     * for ad tracking identifiers.
     *
     * @param url the target page URL
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Headers built from the ad id and slot id travel with the page request.
            Map<String, String> trackingHeaders = TraceGuard.trace(pageModel.getAdId(),
                    pageModel.getSlotId());
            controller.loadUrl(url, trackingHeaders);
        } else {
            LogUtils.logInfo(TAG, "load url is null");
        }
    }

    /**
     * Show the page content.
     */
    public void show() {
        showContent(true);
    }

    /**
     * Show the page content view.
     *
     * @param si whether to show the top bar
     */
    public void showContent(boolean si) {
        // Set before loadResult is checked, so a load callback arriving later sees it and reports
        // immediately.
        contentShown = true;
        setVisibility(View.VISIBLE);
        if (pageModel instanceof UrlProvider && !urlLoaded) {
            String url = ((UrlProvider) pageModel).getLandingUrl();
            loadUrl(url);
            urlLoaded = true;
        }
        // GONE rather than INVISIBLE, so the WebView takes the bar's height when the bar is
        // hidden.
        topBar.setVisibility(si ? View.VISIBLE : View.GONE);

        if (callback != null) {
            callback.onShown();
        }
        AdEventReporter.reportEventStart(AdInfo.of(pageModel), 3);
        // Covers a load that finished before the view was shown; if loadResult is still null, the
        // WebView callback reports later. The start event is sent on every call, but the outcome
        // only once.
        if (Boolean.TRUE.equals(loadResult)) {
            reportLoadSuccess();
        } else if (Boolean.FALSE.equals(loadResult)) {
            reportLoadFailure();
        }
    }

    /**
     * Hide the entire view.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Notifies the callback and shows the page.
     */
    public void onClosed() {
        // The callback is told before show runs, so its onShowRequested comes ahead of onShown.
        if (callback != null) {
            callback.onShowRequested();
        }
        show();
    }

    private void reportLoadSuccess() {
        // Shared guard with reportLoadFailure: whichever runs first wins.
        if (!reportDone) {
            AdEventReporter.reportEventEnd(AdInfo.of(pageModel), 3);
            reportDone = true;
        }
    }

    private void reportLoadFailure() {
        if (!reportDone) {
            AdEventReporter.reportEventWithResult(AdInfo.of(pageModel), 3,
                    9001, reporter);
            reportDone = true;
        }
    }

    /**
     * Returns true only for models that provide a landing URL. Any play state preloads the URL,
     * but only STOP, ERROR or END shows the page; other states just preload it.
     */
    public boolean onPlayerState(PlayState playState, long pos, long d) {
        if (pageModel instanceof UrlProvider) {
            if (!urlLoaded) {
                String url = ((UrlProvider) pageModel).getLandingUrl();
                loadUrl(url);
                urlLoaded = true;
            }
            if (playState == PlayState.STOP || playState == PlayState.ERROR || playState == PlayState.END) {
                LogUtils.logInfo(TAG, "show");
                show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(ClickEvent event) {
        EventSender.report(1020050, AdInfo.of(pageModel));
        EventSender.report(1403017, AdInfo.of(pageModel));
        if (callback != null) {
            // Cleared here before forwarding, and true is passed as the second argument, whereas
            // EndCardActionHandler passes false.
            event.delayed = false;
            callback.onAdClick(event, true);
        }
    }

    @Override
    public void onDetach() {

    }

    /**
     * Release all resources and clean up.
     */
    public void release() {
        if (controller != null) {
            controller.destroy();
        }

        EventBus2.getInstance().unregister(this);
        // Both checks can fire together: a URL that was loaded while the view was never shown and
        // never produced an outcome sends both reports.
        if (loadResult == null) {
            AdEventReporter.reportEventResume(AdInfo.of(pageModel), 3);
        }
        if (urlLoaded && !contentShown) {
            AdEventReporter.reportEventPause(AdInfo.of(pageModel), 3);
        }
        // Stops the poll so closeTask does not touch a destroyed controller.
        MainThreadPoster.removeCallbacks2(closeTask);
    }

}

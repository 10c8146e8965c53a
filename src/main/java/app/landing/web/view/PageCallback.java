package app.landing.web.view;

import app.ads.sdk.core.base.click.ClickEvent;

/** What a landing page tells its owner. */
public interface PageCallback {
    void onAdClick(ClickEvent event, boolean fromPage);

    void onCloseClicked();

    void onShown();

    void onShowRequested();
}

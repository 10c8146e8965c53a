package app.express.ad.view;

import app.ads.sdk.core.base.model.AdItem;

/**
 * Drives an express ad's page: loads it into the ad it is given, again on each reset, and counts
 * the ad ready once the page finished loading without an error.
 */
public class BackgroundMusicPlayer implements ExpressAdPresenter {
    private final AppStub adData;
    private AdCallbacks ad;
    private boolean ready;
    private boolean failed;

    public BackgroundMusicPlayer(AppStub adData) {
        this.adData = adData;
    }

    @Override
    public AdItem getAdItem() {
        return adData.getAdItem();
    }

    @Override
    public void setListener(AdCallbacks listener) {
        ad = listener;
        reset();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onPageFinished() {
        ready = !failed;
    }

    @Override
    public void onPageError(String failingUrl) {
        failed = true;
        ready = false;
    }

    @Override
    public void reset() {
        ready = false;
        failed = false;
        if (ad != null) {
            ad.loadUrl(adData.getUrl());
        }
    }

    @Override
    public void destroy() {
        ad = null;
    }

    /** Nothing is held for a show attempt. */
    @Override
    public void release() {
    }
}

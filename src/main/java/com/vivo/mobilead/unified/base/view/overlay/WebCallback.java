package com.vivo.mobilead.unified.base.view.overlay;

/** What an overlay page tells its host: its load, its errors, a download click and the refresh tick. */
public interface WebCallback {
    void onRefresh();

    void onDownloadClick(int startType, boolean rewardVerify, int clickSource);

    void onPageFinished(String url);

    void onPageError();
}

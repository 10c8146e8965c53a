package com.vivo.mobilead.unified.base.view.adcard.holder;

/** Hears the end card of a reward video: whether it drew, its clicks (action, auto download, click source) and its close. */
public interface AdViewHolderListener {
    void onRenderFailed(String message);

    void onRenderSuccess();

    void onClick(int action, boolean autoDownload, int clickSource);

    void onClose();
}

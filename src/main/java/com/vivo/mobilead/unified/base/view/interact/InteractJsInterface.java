package com.vivo.mobilead.unified.base.view.interact;

/** The calls an interactive ad page makes on its host. */
public interface InteractJsInterface {
    void downloadApp();

    Boolean isViewable();

    void reportAdEvent(String data, String extra);
}

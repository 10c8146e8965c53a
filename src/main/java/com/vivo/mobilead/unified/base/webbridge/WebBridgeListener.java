package com.vivo.mobilead.unified.base.webbridge;

import com.vivo.mobilead.model.AdClickInfo;

/** What an ad page asks its host through AdJsBridge: a click (with its jump type), closing, and that it has loaded. */
public interface WebBridgeListener {
    void onClick(int jumpType, AdClickInfo clickInfo);

    void onClose();

    void onLoadFinish();
}

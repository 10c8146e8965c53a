/*
 * Receives calls from JavaScript running in a WebView page, since each public method is marked
 * @JavascriptInterface, and relays them to a WebBridgeListener before writing a debug log line.
 * The listener may be null, in which case only the log line is written.
 */
package com.vivo.mobilead.unified.base.webbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdJsBridge {
    private AdConfig adData;
    private WebBridgeListener listener;

    /**
     * The context argument is not stored; only the ad config and the listener are kept.
     */
    public AdJsBridge(Context context, AdConfig adInfo, WebBridgeListener listener) {
        this.adData = adInfo;
        this.listener = listener;
    }

    @JavascriptInterface
    public void commonClick(int jumpType) {
        if (listener != null) {
            // Click info is built from the ad config on every call, so it reflects adData as it is
            // at click time, paired with the jump type the page passed.
            AdClickInfo clickInfo = new AdClickInfo().fromAdData(adData);
            listener.onClick(jumpType, clickInfo);
        }
        VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 106),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 158) + jumpType);
    }

    @JavascriptInterface
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        VADLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{},
                167), StringDecoder.decode(new byte[]{}, 155));
    }

    @JavascriptInterface
    public void onLoadFinish() {
        if (listener != null) {
            listener.onLoadFinish();
        }
        VADLog.d(StringDecoder.decode(new byte[]{}, 158),
                StringDecoder.decode(new byte[]{}, 204));
    }
}

package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

/** The JS object an ad page's light components talk to; the calls they make are not in this build. */
public class LightComponentsJsBridge {
    public LightComponentsJsBridge(Context context, WebView webView, LightComponentsListener listener) {
    }
}

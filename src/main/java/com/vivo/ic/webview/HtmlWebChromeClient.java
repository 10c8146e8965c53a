package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/** The SDK's chrome client for its web pages: the platform's default behaviour. */
public class HtmlWebChromeClient extends WebChromeClient {
    public HtmlWebChromeClient(Context context) {
    }
}

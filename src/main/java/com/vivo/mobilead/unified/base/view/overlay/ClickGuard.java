package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.ic.webview.CommonWebView;

/** A page's click call goes through only after a person has touched the page. */
public class ClickGuard {
    public static boolean isAllowed(int materialType, CommonWebView webView) {
        return webView != null && webView.isClick();
    }
}

package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The SDK's WebView: JavaScript and DOM storage on, and the page's cookies accepted only when the
 * ad allows it (isCookieAccess, applied on each load).
 */
public class CommonWebView extends WebView {
    protected boolean isCookieAccess;

    private boolean clicked;

    public CommonWebView(Context context, boolean zoomable) {
        super(context);
        applySettings(zoomable);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySettings(false);
    }

    private void applySettings(boolean zoomable) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(zoomable);
    }

    @Override
    public void loadUrl(String url) {
        CookieManager.getInstance().setAcceptCookie(isCookieAccess);
        super.loadUrl(url);
    }

    /** Whether a person has touched the page. */
    public boolean isClick() {
        return clicked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clicked = true;
        }
        return super.onTouchEvent(event);
    }
}

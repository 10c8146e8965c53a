package app.ads.sdk.core.base.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** A {@link WebViewCallback} that ignores every event it does not override, HTTP errors too. */
public class WebPageClient implements WebViewCallback {
    @Override
    public void onCloseWindow() {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> callback, Intent fileChooserParams) {
        return false;
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onLoadResource(String url) {
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request,
            WebResourceResponse errorResponse) {
    }
}

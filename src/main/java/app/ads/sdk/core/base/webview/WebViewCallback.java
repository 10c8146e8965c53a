package app.ads.sdk.core.base.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

/** What a page's web view tells its owner. */
public interface WebViewCallback {
    void onCloseWindow();

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    boolean onShowFileChooser(ValueCallback<Uri[]> callback, Intent fileChooserParams);

    void onPageFinished(String url);

    void onLoadResource(String url);

    void onPageStarted(String url, Bitmap favicon);

    void onReceivedError(int errorCode, String description, String failingUrl);
}

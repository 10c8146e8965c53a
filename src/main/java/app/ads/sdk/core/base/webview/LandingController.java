package app.ads.sdk.core.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import app.ads.sdk.core.base.webview.bridge.ServiceRegistry;

/**
 * Owns the web view of one ad's page: loads it, passes the page's events to the callback and,
 * when built with services, lets the page call them through {@link ServiceRegistry}.
 */
public class LandingController {
    private final WebView webView;
    private final ServiceRegistry serviceRegistry;
    private WebViewCallback callback;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    LandingController(Context context, boolean withServices) {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (callback != null) {
                    callback.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onPageFinished(url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (callback != null) {
                    callback.onLoadResource(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                if (callback != null) {
                    callback.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                if (callback instanceof WebPageClient) {
                    ((WebPageClient) callback).onReceivedHttpError(view, request, errorResponse);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback != null) {
                    callback.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (callback != null) {
                    callback.onReceivedTitle(title);
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                if (callback != null) {
                    callback.onCloseWindow();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                return callback != null
                        && callback.onShowFileChooser(filePathCallback, fileChooserParams.createIntent());
            }
        });
        if (withServices) {
            serviceRegistry = new ServiceRegistry(webView);
            webView.addJavascriptInterface(serviceRegistry, ServiceRegistry.JS_NAME);
        } else {
            serviceRegistry = null;
        }
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setCacheEnabled(boolean enabled) {
        webView.getSettings().setCacheMode(enabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public void destroy() {
        webView.destroy();
    }
}

package com.vivo.mobilead.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdConfig;

/**
 * The ad pages' WebViewClient: web pages open in the page's own view, other links (deep links,
 * app stores) go to the app that handles them.
 */
public class AdWebViewClient extends WebViewClient {

    protected final Context context;
    protected final WebView webView;
    protected final WebView hostView;
    protected final AdConfig adConfig;

    public AdWebViewClient(Context context, WebView webView, WebView hostView, boolean smartH5, boolean preload) {
        this(context, webView, hostView, smartH5, preload, null);
    }

    public AdWebViewClient(Context context, WebView webView, WebView hostView, boolean smartH5, boolean preload, AdConfig adConfig) {
        this.context = context;
        this.webView = webView;
        this.hostView = hostView;
        this.adConfig = adConfig;
    }

    /** A client for the page at pageUrl. */
    public AdWebViewClient(Context context, WebView webView, WebView hostView, String pageUrl, boolean preload, AdConfig adConfig) {
        this(context, webView, hostView, false, preload, adConfig);
        this.pageUrl = pageUrl;
    }

    protected String pageUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // no app handles the link: the page stays
        }
        return true;
    }
}

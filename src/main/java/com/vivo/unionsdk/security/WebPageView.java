/*
 * Shows a full-screen web page inside the host activity and connects its scripts to the SDK's
 * login, payment, cookie and process controls. onCreate builds the views, configures the WebView,
 * reads the page type and kill-on-back flag from the params map, and then loads the URL only if
 * its host passes checkHostWhitelist. Navigation callbacks keep mCurrentUrl up to date, and every
 * JsBridge method except close checks that URL again before it acts. mLoggedIn and mPageType
 * decide what notifyResultOnClose reports when onDestroy runs.
 */
package com.vivo.unionsdk.security;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.control.CookieSyncManager;
import com.vivo.unionsdk.control.LoginCallbackManager;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Page controller built on BasePageView, which supplies mActivity, mParams and mPackageName.
 * onCreate must run first, because every other method relies on mWebView, mErrorView and
 * mProgressBar existing.
 */
public class WebPageView extends com.vivo.unionsdk.ui.BasePageView {
    private WebView mWebView;
    private String mPageUrl;
    private ProgressBar mProgressBar;
    private TextView mErrorView;
    /**
     * Stays -1 unless parsePageType reads a number. notifyResultOnClose treats 0 as a login page
     * and 1 as a payment page, and does nothing for any other value.
     */
    private int mPageType = -1;
    /**
     * Set only by the onVivoAccountLogin bridge call. If it is still false when a type-0 page
     * closes, a login failure is reported.
     */
    private boolean mLoggedIn;
    /**
     * One-shot request from the clearHistory bridge call. doUpdateVisitedHistory consumes it on
     * the next navigation.
     */
    private boolean mClearHistoryOnNextVisit;
    /**
     * Written from WebView callbacks on the UI thread and read by JsBridge methods, which WebView
     * invokes on its own background thread. volatile makes each bridge check see the latest write.
     */
    private volatile String mCurrentUrl;
    /**
     * Stays false unless onCreate finds the flag in the params. When true, backing out of the
     * first page ends the whole process.
     */
    private boolean mKillOnBack = false;

    public WebPageView(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    private void initViews() {
        getWindow().setSoftInputMode(16);
        RelativeLayout relativeLayout = new RelativeLayout(this.mActivity);
        this.mWebView = new WebView(this.mActivity);
        // The views are stacked in the order they are added. The error text comes after the
        // WebView so it covers it, and the progress bar comes last so it sits over both at the top
        // edge.
        relativeLayout.addView(this.mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(this.mActivity);
        this.mErrorView = textView;
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(textView, errorParams);
        this.mErrorView.setText(XorDecoder.decode(new byte[0], 64));
        // The int -1 is opaque white, so the visible error view completely hides the failed page
        // underneath.
        this.mErrorView.setBackgroundColor(-1);
        this.mErrorView.setGravity(Gravity.CENTER);
        this.mErrorView.setVisibility(View.GONE);
        // Tapping the error view hides it and reloads the page
        this.mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the error is hidden, returning false passes touches to the WebView as
                // normal. While it is shown, every event is consumed so the broken page cannot be
                // scrolled or clicked.
                if (WebPageView.this.mErrorView.getVisibility() != View.VISIBLE) {
                    return false;
                }
                // Only the finger-up event triggers the retry, so one tap hides the error and
                // reloads once instead of on both down and up.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    WebPageView.this.mErrorView.setVisibility(View.GONE);
                    if (WebPageView.this.mWebView != null) {
                        WebPageView.this.mWebView.reload();
                    }
                }
                return true;
            }
        });
        ProgressBar progressBar = new ProgressBar(this.mActivity, null, 16842872);
        this.mProgressBar = progressBar;
        // The bar is as wide as the screen but only 2 dp tall, giving a thin strip across the top.
        relativeLayout.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this.mActivity, 2.0f)));
        this.mActivity.setContentView(relativeLayout);
    }

    private void initWebView() {
        WebSettings settings = this.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringDecryptor.decryptString(new byte[0], 253));
        settings.setAppCachePath(this.mActivity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        // This later call replaces the LOAD_DEFAULT set above, so pages are always fetched without
        // the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.mWebView.setHorizontalScrollBarEnabled(false);
        this.mWebView.setVerticalScrollBarEnabled(false);
        // These three removals run before any page loads, so those names are never reachable from
        // page scripts.
        this.mWebView.removeJavascriptInterface(XorDecoder.decode(new byte[0], 107));
        this.mWebView.removeJavascriptInterface(XorDecoder.decode(new byte[0], 168));
        this.mWebView.removeJavascriptInterface(StringDecryptor.decryptString(new byte[0], 146));
        this.mWebView.setWebViewClient(new WebViewClient() {
            // Returning false lets WebView load the URL itself. Returning true means this method
            // has handled it, either by loading it manually or by passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
                if (requestUrl == null) {
                    return false;
                }
                LOG.d(XorDecoder.decode(new byte[0], 28), StringDecryptor.decryptString(new byte[0], 205) + requestUrl);
                if (URLUtil.isNetworkUrl(requestUrl)) {
                    // An untrusted network URL is still loaded, just by WebView itself.
                    // mCurrentUrl is updated first, so any later bridge call is checked against
                    // this new URL.
                    if (!UrlHostMatcher.isTrustedUrl(requestUrl)) {
                        LOG.e(StringDecryptor.decryptString(new byte[0], 103), StringDecryptor.decryptString(new byte[0], 94));
                        WebPageView.this.mCurrentUrl = requestUrl;
                        return false;
                    }
                    WebPageView.this.mCurrentUrl = requestUrl;
                    String url = webView.getUrl();
                    LOG.d(XorDecoder.decode(new byte[0], 177), XorDecoder.decode(new byte[0], 35) + url);
                    // With no current page there is nothing to send as a header, so the URL is
                    // loaded plain. Otherwise the header value comes from UrlHelpers.getPureUrl of
                    // the current page.
                    if (TextUtils.isEmpty(url)) {
                        webView.loadUrl(requestUrl);
                    } else {
                        HashMap headers = new HashMap();
                        try {
                            url = UrlHelpers.getPureUrl(webView.getUrl());
                            headers.put(StringDecryptor.decryptString(new byte[0], 200), url);
                            webView.loadUrl(requestUrl, headers);
                        } catch (Exception e) {
                            LOG.d(XorDecoder.decode(new byte[0], 35), XorDecoder.decode(new byte[0], 28), e);
                            webView.loadUrl(requestUrl);
                        }
                    }
                } else {
                    // Non-network schemes are handed to other apps
                    String action = XorDecoder.decode(new byte[0], 176);
                    try {
                        WebPageView.this.mActivity.startActivity(new Intent(action, Uri.parse(requestUrl)));
                    } catch (Exception e) {
                        LOG.d(XorDecoder.decode(new byte[0], 137), e.getMessage());
                    }
                }
                // Returning true here also covers non-network schemes, so WebView never tries to
                // render them even when no activity can handle the intent.
                return true;
            }

            // The bar becomes visible as each load begins; onProgressChanged then fills it and
            // onPageFinished hides it.
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                WebPageView.this.mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LOG.d(XorDecoder.decode(new byte[0], 229), XorDecoder.decode(new byte[0], 127) + url);
                WebPageView.this.mProgressBar.setVisibility(View.GONE);
            }

            // Runs on every navigation that is recorded in history, including loads started with
            // loadUrl. That keeps mCurrentUrl correct even where shouldOverrideUrlLoading was not
            // called.
            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);
                WebPageView.this.mCurrentUrl = url;
                if (WebPageView.this.mClearHistoryOnNextVisit && WebPageView.this.mWebView != null) {
                    // The flag is reset before the clear, so one request clears history only once.
                    // Clearing at this point leaves no earlier pages, so canGoBack turns false and
                    // onBackPressed falls through to closing the page.
                    WebPageView.this.mClearHistoryOnNextVisit = false;
                    WebPageView.this.mWebView.clearHistory();
                }
            }

            // Loads a fixed replacement URL first and then shows the white error view over it. The
            // WebView touch listener uses that error view to trigger the retry.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                webView.loadUrl(StringDecryptor.decryptString(new byte[0], 186));
                WebPageView.this.mErrorView.setVisibility(View.VISIBLE);
            }
        });
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // newProgress runs from 0 to 100, which is the default maximum of the ProgressBar.
                WebPageView.this.mProgressBar.setProgress(newProgress);
                super.onProgressChanged(webView, newProgress);
            }
        });
        this.mWebView.setDownloadListener(new DownloadListener() {
            // Downloads are handed to an external browser. If the download URL equals the
            // WebView's current URL, the navigation itself produced the download, so the WebView
            // steps back to the page before it.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Helpers.openByBrowser(WebPageView.this.mActivity, url);
                if (TextUtils.equals(url, WebPageView.this.mWebView.getUrl())) {
                    WebPageView.this.mWebView.goBack();
                }
            }
        });
    }

    /**
     * Example: mPageType 0 with mLoggedIn false reports notifyLoginResult(1, null, -1). mPageType
     * 1 while PayManager says a payment is in progress cancels that payment. Every other
     * combination reports nothing.
     */
    private void notifyResultOnClose() {
        int i2 = this.mPageType;
        if (i2 != 0) {
            if (i2 == 1 && PayManager.getInstance().isPaying()) {
                PayManager.getInstance().cancelPay((Context) this.mActivity);
                return;
            }
            return;
        }
        if (!this.mLoggedIn) {
            LoginCallbackManager.getInstance().notifyLoginResult(1, null, -1);
        }
    }

    /**
     * An empty URL is ignored. A URL that fails the whitelist is never loaded, and one interface
     * name is removed. A passing URL gets JsBridge added, one fixed query parameter appended, and
     * device info reported before it loads.
     */
    public void loadPageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkHostWhitelist(url)) {
            WebView webView = this.mWebView;
            if (webView != null) {
                webView.removeJavascriptInterface(XorDecoder.decode(new byte[0], 167));
                return;
            }
            return;
        }
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(), XorDecoder.decode(new byte[0], 147));
            HashMap params = new HashMap();
            params.put(StringDecryptor.decryptString(new byte[0], 123), StringDecryptor.decryptString(new byte[0], 224));
            this.mPageUrl = UrlHelpers.appendParams(url, params);
            WebCookieHelper.reportDeviceInfo(this.mActivity, this.mPageUrl);
            // mCurrentUrl is set before loadUrl, so bridge calls made while the first page is
            // loading are checked against the page that was requested.
            this.mCurrentUrl = this.mPageUrl;
            this.mWebView.loadUrl(this.mPageUrl);
        }
    }

    /**
     * The orientation is requested only when it differs, so an activity already in that mode is
     * not asked again. Any exception is logged and ignored.
     */
    @Override
    public void setupOrientation() {
        try {
            if (this.mActivity.getRequestedOrientation() != 1) {
                this.mActivity.setRequestedOrientation(1);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[0], 190), StringDecryptor.decryptString(new byte[0], 237) + e.getMessage());
        }
    }

    /**
     * The order matters. requestWindowFeature must come before initViews calls setContentView.
     * initWebView needs the WebView from initViews. The page type must be parsed before onDestroy
     * can use it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.mActivity.requestWindowFeature(1);
        initViews();
        initWebView();
        parsePageType(this.mParams.get(XorDecoder.decode(new byte[0], 247)));
        loadPageUrl(this.mParams.get(StringDecryptor.decryptString(new byte[0], 190)));
        if (!TextUtils.isEmpty(this.mParams.get(XorDecoder.decode(new byte[0], 29)))) {
            // Boolean.parseBoolean gives true only for "true" in any letter case. Any other value,
            // or a null, leaves mKillOnBack false.
            this.mKillOnBack = Boolean.parseBoolean(this.mParams.get(XorDecoder.decode(new byte[0], 60)));
        }
    }

    /**
     * Back steps through the WebView's own history first. Only when there is nothing to go back to
     * does it kill the process (if mKillOnBack is set) or defer to the base class.
     */
    @Override
    public boolean onBackPressed() {
        WebView webView = this.mWebView;
        if (webView != null && webView.canGoBack()) {
            this.mWebView.goBack();
            return true;
        }
        if (this.mKillOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    /**
     * notifyResultOnClose runs first, while mPageType and mLoggedIn still hold the page's state.
     * The WebView is then detached from its RelativeLayout before destroy(). Setting the field to
     * null makes later null checks in callbacks and bridge calls skip their work.
     */
    @Override
    public void onDestroy() {
        notifyResultOnClose();
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.clearHistory();
            this.mWebView.removeAllViews();
            ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            this.mWebView.destroy();
            this.mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Examples: "1" gives 1, and "abc" throws, is logged, and leaves the previous value (-1 by
     * default). An empty or null string is skipped without any change.
     */
    private void parsePageType(String pageType) {
        try {
            if (!TextUtils.isEmpty(pageType)) {
                this.mPageType = Integer.valueOf(pageType).intValue();
            }
        } catch (NumberFormatException e) {
            LOG.i(StringDecryptor.decryptString(new byte[0], 210), e.toString());
        }
    }

    // Accepts only network URLs without user info whose host ends with an allowed suffix
    private boolean checkHostWhitelist(String url) {
        // A null or empty URL fails straight away, before Uri.parse is reached.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String[] allowedSuffixes = {};
        Uri uri = Uri.parse(url);
        // A URL carrying user info, such as user@host, is rejected outright, so the host suffix
        // check only ever sees a plain host.
        if (uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        LOG.d(StringDecryptor.decryptString(new byte[0], 121), XorDecoder.decode(new byte[0], 82) + host);
        // Any host containing this marker string is rejected before the suffix comparison.
        if (host.contains(XorDecoder.decode(new byte[0], 29))) {
            return false;
        }
        for (int i = 0; i < 2; i++) {
            // Returns on the first suffix that matches the end of the host; a host that matches
            // none falls through to false.
            if (host.endsWith(allowedSuffixes[i])) {
                return true;
            }
        }
        return false;
    }

    // Bridge exposed to page scripts; most calls only work while the current URL is whitelisted
    public class JsBridge {

        /**
         * Both arguments are only written to the log; PayManager.restartPay receives just the
         * activity.
         */
        @JavascriptInterface
        public void restartPay(String str, String str2) {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                LOG.d(StringDecryptor.decryptString(new byte[0], 241), StringDecryptor.decryptString(new byte[0], 122) + str + XorDecoder.decode(new byte[0], 253) + str2);
                PayManager.getInstance().restartPay(WebPageView.this.mActivity);
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * The page-supplied url is passed to WebCookieHelper.fillCookies, but only while the
         * current page passes the whitelist.
         */
        @JavascriptInterface
        public void addAccountSecretParam(String url) {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                WebCookieHelper.fillCookies(WebPageView.this.mActivity, url);
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * Ends the app process immediately once the current page passes the whitelist.
         */
        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                Helpers.killCurrentProcess();
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * mLoggedIn is set before any other work, so the finish queued below cannot lead onDestroy
         * to report a failure. Account state is set and saved on this bridge thread. The success
         * callback and finish are posted to the UI thread, while cookie syncing runs on a worker
         * thread.
         */
        @JavascriptInterface
        public void onVivoAccountLogin(final String str) {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                WebPageView.this.mLoggedIn = true;
                final String cookie2 = WebCookieHelper.getCookie2(str);
                final PluginInfo parseOrderInfo = WebCookieHelper.parseOrderInfo(str);
                LoginCallbackManager.getInstance().setAccount(parseOrderInfo);
                PluginCache.getInstance().saveAccount(WebPageView.this.mPackageName, parseOrderInfo, null);
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        LoginCallbackManager.getInstance().notifyLoginResult(0, parseOrderInfo, -1);
                        PayManager.getInstance().onAccountLogin(str);
                        WebPageView.this.finish();
                    }
                });
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        CookieSyncManager.getInstance(WebPageView.this.mActivity).sync(parseOrderInfo, cookie2);
                    }
                });
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * Only the value 1 does anything. It clears cookies through clearAllCookie, which repeats
         * the whitelist check, and then re-reports device info against the page URL that was
         * originally loaded.
         */
        @JavascriptInterface
        public void onVivoAccountLogout(int i) {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                if (i == 1) {
                    clearAllCookie();
                    if (WebPageView.this.mWebView != null) {
                        WebCookieHelper.reportDeviceInfo(WebPageView.this.mActivity, WebPageView.this.mPageUrl);
                    }
                }
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * The log line is written before the whitelist check, so calls from any page are logged
         * even when they are refused.
         */
        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(XorDecoder.decode(new byte[0], 83), XorDecoder.decode(new byte[0], 5));
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                WebCookieHelper.clearAllCookies();
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * Unlike the other bridge methods, this finishes the page without checking mCurrentUrl.
         */
        @JavascriptInterface
        public void close() {
            WebPageView.this.finish();
        }

        /**
         * Passes the code and both strings on to PayManager unchanged.
         */
        @JavascriptInterface
        public void onPayResult(int i, String str, String str2) {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                PayManager.getInstance().onPayResult(i, str, str2);
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * Passes the application context rather than the activity to the anti-addiction manager.
         */
        @JavascriptInterface
        public void doAntiAddiction(String message, boolean force) {
            LOG.i(XorDecoder.decode(new byte[0], 28), StringDecryptor.decryptString(new byte[0], 222));
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                AntiAddictionManager.getInstance().doAntiAddiction(WebPageView.this.mActivity.getApplicationContext(), message, force);
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * 0 clears history now, posted to the WebView's thread because bridge calls arrive on a
         * background thread. Any other value defers the clear to the next history update.
         */
        @JavascriptInterface
        public void clearHistory(int i) {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return;
                }
                if (i == 0) {
                    if (WebPageView.this.mWebView != null) {
                        WebPageView.this.mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                WebPageView.this.mWebView.clearHistory();
                            }
                        });
                    }
                } else {
                    WebPageView.this.mClearHistoryOnNextVisit = true;
                }
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
            }
        }

        /**
         * Returns the current account id from SdkController, or "" when the page is not
         * whitelisted or the lookup throws.
         */
        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!WebPageView.this.checkHostWhitelist(WebPageView.this.mCurrentUrl)) {
                    return "";
                }
                return SdkController.getInstance().getCurrentAccountId();
            } catch (Throwable th) {
                ExceptionReporter.getInstance().report(th, true);
                return "";
            }
        }
    }
}

/*
 * Hosts a full-screen WebView page that loads an address from the page parameters and adds a
 * JavaScript bridge only when that address passes the trust check. Bridge calls are relayed to
 * login, payment, cookie and process-control managers. onCreate builds the layout, then configures
 * the WebView, then reads the action type and loads the page, so the view fields exist before any
 * client callback or bridge call uses them. currentUrl is written by the WebViewClient callbacks
 * and loadPageUrl and read by each guarded bridge method, which Android runs off the UI thread. On
 * destroy, dispatchActionType reports an unfinished login or an open payment before the WebView is
 * torn down.
 */
package com.vivo.unionsdk.cookie;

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
import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.unionsdk.account.CookieAccountManager;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.pay.NativeExpressAdLoader;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class WebPage
  extends BasePage
{
  /**
   * Defaults to -1, which matches neither branch in dispatchActionType; only a parseable page
   * parameter changes it.
   */
  private int actionType = -1;
  /**
   * Address the bridge's trust check inspects; volatile because it is written on the UI thread and
   * read on the bridge thread.
   */
  private volatile String currentUrl;
  /**
   * When true, pressing back with no WebView history left kills the process.
   */
  private boolean killOnBack = false;
  /**
   * Set by onVivoAccountLogin; if still false at destroy with action type 0, a failed login result
   * is dispatched.
   */
  private boolean loggedIn;
  private ProgressBar progressBar;
  /**
   * Loaded address with the extra query parameter appended; reused to report a page view after a
   * logout.
   */
  private String pageUrl;
  private TextView messageView;
  /**
   * One-shot flag set by clearHistory with a nonzero mode; the next history update clears history
   * and resets it.
   */
  private boolean needClearHistory;
  private WebView webView;
  
  public WebPage(Activity activity, Map<String, String> params)
  {
    super(activity, params);
  }
  
  /**
   * Must run after initWebLayout, since it dereferences webView and the clients it installs use
   * progressBar and messageView.
   */
  private void configureWebView()
  {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setLoadsImagesAutomatically(true);
    settings.setDefaultTextEncodingName(StringDecoder.decode(new byte[]{}, 121));
    settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
    settings.setDomStorageEnabled(true);
    settings.setSavePassword(false);
    settings.setAppCacheEnabled(true);
    // This later call takes effect over the LOAD_DEFAULT set above, so pages load without the
    // cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    // These three interface names are removed before any page loads, so loaded pages cannot reach
    // them.
    webView.removeJavascriptInterface(StringDecoder2.decode(new byte[]{}, 43));
    webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 231));
    webView.removeJavascriptInterface(StringDecoder2.decode(new byte[]{}, 196));
    webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
      {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Updated on back, forward and redirects too, so the trust check follows the page actually
        // shown.
        currentUrl = url;
        // Clearing here, after the new entry is recorded, leaves the new page as the start of
        // history.
        if ((needClearHistory) && (webView != null))
        {
          needClearHistory = false;
          webView.clearHistory();
        }
      }
      
      @Override
      public void onPageFinished(WebView view, String url)
      {
        super.onPageFinished(view, url);
        LOG.d(StringDecoder.decode(new byte[]{}, 137), StringDecoder2.decode(new byte[]{}, 55) + url);
        progressBar.setVisibility(View.GONE);
      }
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon)
      {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
      }
      
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
      {
        super.onReceivedError(view, request, error);
        // Replaces the failed page and shows the full-screen message; the touch listener in
        // initWebLayout reloads on tap.
        view.loadUrl(StringDecoder.decode(new byte[]{}, 176));
        messageView.setVisibility(View.VISIBLE);
      }
      
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // Returning false lets the WebView handle a null address itself.
        if (url == null) {
          return false;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 79) + url);
        if (URLUtil.isNetworkUrl(url))
        {
          // A network address outside the whitelist is swallowed: returning true stops the load
          // and nothing else opens.
          if (!UrlWhitelist.isAllowed(url))
          {
            LOG.e(StringDecoder2.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 140));
            return true;
          }
          // Recorded before loading so bridge calls made by the new page are checked against it.
          currentUrl = url;
          String lastUrl = view.getUrl();
          LOG.d(StringDecoder.decode(new byte[]{}, 112), StringDecoder2.decode(new byte[]{}, 254) + lastUrl);
          // With no previous page there is no address to put in the header, so the load is plain.
          if (TextUtils.isEmpty(lastUrl))
          {
            view.loadUrl(url);
          }
          else
          {
            HashMap<String, String> headers = new HashMap<String, String>();
            try
            {
              // The header value is the previous address passed through getPureUrl; any exception
              // there falls back to a header-less load.
              String pureUrl = UrlHelpers.getPureUrl(view.getUrl());
              headers.put(StringDecoder.decode(new byte[]{}, 111), pureUrl);
              view.loadUrl(url, headers);
            }
            catch (Exception e)
            {
              LOG.d(StringDecoder2.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 152), e);
              view.loadUrl(url);
            }
          }
          // Returning true tells the WebView this method has performed the load itself.
          return true;
        }
        // Non-network schemes are handed to the system
        String action = StringDecoder2.decode(new byte[]{}, 173);
        try
        {
          // Clearing component and selector and adding the browsable category keeps the intent
          // implicit; a missing handler throws and is only logged.
          Intent intent = new Intent(action, Uri.parse(url));
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setComponent(null);
          intent.setSelector(null);
          activity.startActivity(intent);
        }
        catch (Exception e)
        {
          String message = e.getMessage();
          LOG.d(StringDecoder2.decode(new byte[]{}, 102), message);
        }
        return true;
      }
    });
    webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onProgressChanged(WebView view, int progress)
      {
        // Progress arrives as 0 to 100 and drives the bar directly.
        progressBar.setProgress(progress);
        super.onProgressChanged(view, progress);
      }
    });
    webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
      {
        // Downloads go to the external browser; if the download address is the page now shown, the
        // WebView steps back off it.
        Helpers.openByBrowser(activity, url);
        if (TextUtils.equals(url, webView.getUrl())) {
          webView.goBack();
        }
      }
    });
  }
  
  /**
   * Type 0 reports login result code 1 when no login arrived through the bridge; type 1 closes a
   * payment only while one is in progress. Any other value, including the default -1, does
   * nothing.
   */
  private void dispatchActionType()
  {
    int type = actionType;
    if (type == 0)
    {
      if (!loggedIn) {
        LoginManager.getInstance().dispatchLoginResult(1, null, -1);
      }
    }
    else if ((type == 1) && (NativeExpressAdLoader.getInstance().isPaying())) {
      NativeExpressAdLoader.getInstance().onPayClosed((Context) activity);
    }
  }
  
  private void initWebLayout()
  {
    // 16 is SOFT_INPUT_ADJUST_RESIZE, so the keyboard resizes the page instead of covering inputs.
    getWindow().setSoftInputMode(16);
    RelativeLayout rootLayout = new RelativeLayout(activity);
    webView = new WebView(activity);
    rootLayout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    // The message view is stacked over the WebView, centered, with a white background, and starts
    // hidden.
    messageView = new TextView(activity);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    rootLayout.addView(messageView, layoutParams);
    messageView.setText(StringDecoder.decode(new byte[]{}, 61));
    messageView.setBackgroundColor(-1);
    messageView.setGravity(Gravity.CENTER);
    messageView.setVisibility(View.GONE);
    webView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View view, MotionEvent event)
      {
        // While the message is hidden, returning false passes touches to the WebView; while shown,
        // every event is consumed so the page beneath cannot be used.
        if (messageView.getVisibility() != View.VISIBLE) {
          return false;
        }
        // Tapping the error message reloads the page
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
          messageView.setVisibility(View.GONE);
          if (webView != null) {
            webView.reload();
          }
        }
        return true;
      }
    });
    // Added last so it draws above both views; its height is 2 dp converted to pixels.
    progressBar = new ProgressBar(activity, null, 16842872);
    rootLayout.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 2.0F)));
    activity.setContentView(rootLayout);
  }
  
  // Trusts only network URLs without user info whose host matches the allowed suffixes
  private boolean isTrustedUrl(String url)
  {
    // Empty addresses, non-network schemes and addresses carrying user info are rejected before
    // the host is examined.
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (!URLUtil.isNetworkUrl(url)) {
      return false;
    }
    String[] trustedSuffixes = {};
    Uri uri = Uri.parse(url);
    if (uri.getUserInfo() != null) {
      return false;
    }
    String host = uri.getHost();
    LOG.d(StringDecoder.decode(new byte[]{}, 81), StringDecoder2.decode(new byte[]{}, 29) + host);
    // A host containing the checked substring is rejected outright; otherwise the loop returns
    // true at the first suffix the host ends with.
    if (!host.contains(StringDecoder.decode(new byte[]{}, 252)))
    {
      int i = 0;
      while (i < trustedSuffixes.length)
      {
        if (host.endsWith(trustedSuffixes[i])) {
          return true;
        }
        i += 1;
      }
    }
    return false;
  }
  
  /**
   * An empty value keeps the current action type, and a non-numeric one is logged and also leaves
   * it unchanged. Example: "1" gives 1, "x" leaves -1.
   */
  private void setActionType(String value)
  {
    try
    {
      if (!TextUtils.isEmpty(value)) {
        actionType = Integer.valueOf(value).intValue();
      }
    }
    catch (NumberFormatException e)
    {
      String message = e.toString();
      LOG.i(StringDecoder.decode(new byte[]{}, 133), message);
    }
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if ((requestCode == 9527) && (grantResults.length > 0)) {
      int grantResult = grantResults[0];
    }
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Feature 1 is FEATURE_NO_TITLE, which must be requested before initWebLayout calls
    // setContentView.
    activity.requestWindowFeature(1);
    initWebLayout();
    configureWebView();
    setActionType(params.get(StringDecoder2.decode(new byte[]{}, 38)));
    // Loading comes after configureWebView so the clients are installed and interfaces removed
    // before the first request.
    loadPageUrl(params.get(StringDecoder2.decode(new byte[]{}, 203)));
    // Parsed only when its parameter is non-empty; otherwise killOnBack stays false.
    if (!TextUtils.isEmpty(params.get(StringDecoder2.decode(new byte[]{}, 120)))) {
      killOnBack = Boolean.parseBoolean(params.get(StringDecoder2.decode(new byte[]{}, 26)));
    }
  }
  
  @Override
  public boolean onBackPressed()
  {
    // Back first walks WebView history; only when none remains do the kill flag and the base
    // page's handling apply.
    if ((webView != null) && (webView.canGoBack()))
    {
      webView.goBack();
      return true;
    }
    if (killOnBack) {
      Helpers.killCurrentProcess();
    }
    return super.onBackPressed();
  }
  
  @Override
  public void onDestroy()
  {
    // Dispatched first, while loggedIn and actionType still reflect the session.
    dispatchActionType();
    if (webView != null)
    {
      webView.clearHistory();
      webView.removeAllViews();
      ((ViewGroup)webView.getParent()).removeView(webView);
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }
  
  @Override
  public void initOrientation()
  {
    try
    {
      // 1 is SCREEN_ORIENTATION_PORTRAIT; the request is made only when the activity is not
      // already portrait.
      if (activity.getRequestedOrientation() != 1) {
        activity.setRequestedOrientation(1);
      }
    }
    catch (Exception e)
    {
      LOG.e(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 88) + e.getMessage());
    }
  }
  
  /**
   * An untrusted address is not loaded and the bridge name is removed. A trusted one gets the
   * bridge added before loading, one query parameter appended, a page view reported and currentUrl
   * set, so the first bridge calls pass the check.
   */
  public void loadPageUrl(String url)
  {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (!isTrustedUrl(url))
    {
      if (webView != null) {
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 75));
      }
      return;
    }
    if (webView != null)
    {
      webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(new byte[]{}, 87));
      HashMap<String, String> query = new HashMap<String, String>();
      query.put(StringDecoder.decode(new byte[]{}, 190), StringDecoder2.decode(new byte[]{}, 61));
      pageUrl = UrlHelpers.appendParams(url, query);
      CookieHelper.reportPageView(activity, pageUrl);
      currentUrl = pageUrl;
      webView.loadUrl(pageUrl);
    }
  }
  
  // Every bridge call except close and getFingerCode requires the current page to be trusted
  public class JsBridge
  {
    public JsBridge() {}
    
    @JavascriptInterface
    public void addAccountSecretParam(String secretParam)
    {
      try
      {
        // Each guarded method catches Throwable so a failure is reported to the stability monitor
        // instead of returning into the JavaScript call.
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        CookieHelper.reportFromCookie(activity, secretParam);
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void clearAllCookie()
    {
      try
      {
        LOG.e(StringDecoder2.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 123));
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        CookieHelper.clearAllCookies();
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void clearHistory(int mode)
    {
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        // Mode 0 clears now, posted to the WebView's thread because bridge calls arrive on another
        // thread; any other mode defers clearing to the next history update.
        if (mode == 0)
        {
          if (webView != null) {
            webView.post(new Runnable()
            {
              @Override
              public void run()
              {
                webView.clearHistory();
              }
            });
          }
        }
        else {
          needClearHistory = true;
        }
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void close()
    {
      WebPage.this.finish();
    }
    
    @JavascriptInterface
    public void doAntiAddiction(String data, boolean flag)
    {
      LOG.i(StringDecoder.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 158));
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        AntiAddictionManager.getInstance().doAntiAddiction(activity.getApplicationContext(), data, flag);
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void forceKillGame()
    {
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        Helpers.killCurrentProcess();
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public String getFingerCode()
    {
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          // Untrusted callers and failures both get an empty string instead of the value.
          return "";
        }
        return SdkManager.getInstance().getUuidValue();
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
      return "";
    }
    
    @JavascriptInterface
    public void onPayResult(int code, String message, String data)
    {
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        NativeExpressAdLoader.getInstance().onPayResult(code, message, data);
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void onVivoAccountLogin(final String accountInfo)
    {
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        // Set before the managers are called, so even if a later step throws, onDestroy will not
        // report a failed login.
        loggedIn = true;
        final String cookie = CookieHelper.getCookie(accountInfo);
        final PayParams account = CookieHelper.buildOrderInfo(accountInfo);
        LoginManager.getInstance().setAccount(account);
        PluginManager.getInstance().register(activity.getPackageName(), account, null);
        // The result dispatch, config update and finish run on the UI thread while the cookie is
        // saved on a worker; the two tasks have no fixed order between them.
        ThreadUtils.runOnUiThread(new SafetyTask()
        {
          @Override
          public void doTask()
          {
            LoginManager.getInstance().dispatchLoginResult(0, account, -1);
            NativeExpressAdLoader.getInstance().setConfigFromCookie(accountInfo);
            WebPage.this.finish();
          }
        });
        ThreadUtils.runOnWorkerThread(new SafetyTask()
        {
          @Override
          public void doTask()
          {
            CookieAccountManager.getInstance(activity).saveCookie(account, cookie);
          }
        });
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void onVivoAccountLogout(int type)
    {
      try
      {
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
        // Only type 1 acts: it calls this bridge's own clearAllCookie, which checks trust again,
        // then reports a page view for pageUrl.
        if (type == 1)
        {
          clearAllCookie();
          if (webView != null) {
            CookieHelper.reportPageView(activity, pageUrl);
          }
        }
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
    
    @JavascriptInterface
    public void restartPay(String payData, String errorInfo)
    {
      try
      {
        // Trust is checked in its own try, so an untrusted call or a failed check returns before
        // the payment data is logged.
        if (!WebPage.this.isTrustedUrl(currentUrl)) {
          return;
        }
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
        return;
      }
      String tag = StringDecoder.decode(new byte[]{}, 91);
      try
      {
        LOG.d(tag, StringDecoder2.decode(new byte[]{}, 61) + payData + StringDecoder.decode(new byte[]{}, 120) + errorInfo);
        // Resumes the payment loader with the activity; payData and errorInfo are only logged.
        NativeExpressAdLoader.getInstance().onResume(activity);
      }
      catch (Throwable throwable)
      {
        StabilityMonitor.getInstance().reportException(throwable, true);
      }
    }
  }
}

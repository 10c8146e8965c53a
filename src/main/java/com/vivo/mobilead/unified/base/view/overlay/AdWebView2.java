/*
 * Hosts an ad page in a WebView in one of two modes, interact or smart H5, chosen by flags that
 * must be set before loadAd. loadAd stores the ad and placement data, then initWebView installs
 * the matching JavaScript bridges and clients, and the page URL is loaded. Page script calls back
 * through the bridge objects to start an app download, a direct launch, a deep link or a landing
 * page, and each of these is reported as a click. In interact mode, pauseAd and resumeAd push
 * window state to the page and start or stop a one-second onRefresh loop on a main-thread handler.
 * A window focus listener feeds the page's visibility query, and destroy unhooks the bridges, the
 * listener and any pending callbacks.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.ClickActionInfo;
import com.vivo.ad.model.RedirectInfo;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.net.UrlParamUtils;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.unified.base.view.interact.InteractJsInterface;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdStateUtil;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.ClickHandler;
import com.vivo.mobilead.util.AppJumpUtil;
import com.vivo.mobilead.util.ClickReportUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsScriptUtil;
import com.vivo.mobilead.util.JumpResult;
import com.vivo.mobilead.util.TrackUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.broadcast.BroadcastDispatcher;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.broadcast.MessageCenter;
import com.vivo.mobilead.util.broadcast.MessageListener;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides showing the page, it answers the IView layout and measure calls by delegating each one
 * to the matching View method.
 */
public class AdWebView2 extends CommonWebView implements IView, S5View {

    /**
     * Exposed to the page only in smart H5 mode, under its own bridge name, and receives the
     * preload flag.
     */
    private PreloadJsInterface preloader = new PreloadJsInterface();
    /**
     * Read by loadAd, initWebView, setMute, pauseAd, resumeAd and sendWindowState; it must be set
     * before loadAd, because initWebView picks the bridges from it.
     */
    private boolean interact = false;
    /**
     * Defaults to true but only takes effect when interact is false, since every check tests
     * interact first.
     */
    private boolean smartH5 = true;
    /**
     * Passed unchanged to AdClickUtil.launch when a bridge call takes the direct-launch path;
     * defaults to 1.
     */
    private int from = 1;
    private String posId;
    private WebCallback webCallback;
    private Context context;
    private AdConfig adModel;
    private BackUrlInfo backUrlInfo;
    /**
     * Starts from the view's visibility when the field is initialised, then tracks window focus;
     * isViewable reports true only when this and the current visibility both hold.
     */
    private boolean visible = getVisibility() == VISIBLE;
    /**
     * Shared by the JsBridge methods, startDownload and reportEventFor. Each bridge click resets
     * it to -1, so a path that handles nothing leaves -1 as the reported result.
     */
    private int clickStatus;
    private int adStyle;
    private int index;
    /**
     * Nulled by destroy, so later pauseAd or resumeAd calls skip scheduling instead of posting to
     * a dead view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String extraText = XorDecoder.decode(new byte[]{}, 76);
    private String extraKey = StringDecryptor.decryptString(new byte[]{}, 102);
    private String extraValue = XorDecoder.decode(new byte[]{}, 187);

    public AdWebView2(Context context) {
        this(context, null);
    }

    public AdWebView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for orientation lookup, launching, deep-link checks and button text.
        this.context = context;
    }

    /**
     * Reposts itself every 1000 ms, so one resumeAd starts an endless onRefresh loop that only
     * removeCallbacksAndMessages in pauseAd or destroy ends. Once handler is null it stops
     * rescheduling.
     */
    private SafeRunnable refreshRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (webCallback != null) {
                webCallback.onRefresh();
            }
            if (handler != null) {
                handler.postDelayed(refreshRunnable, 1000);
            }
        }
    };

    public void setFrom(int i) {
        this.from = i;
    }

    public void setInteract(boolean interact) {
        this.interact = interact;
    }

    /**
     * Builds a two-field JSON object and runs it as a script URL between a decoded prefix and
     * suffix. A JSONException is only printed, so a partly filled object is still sent. Outside
     * interact mode it does nothing.
     */
    public void setMute(boolean silent) {
        if (interact) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(XorDecoder.decode(new byte[]{}, 117), StringDecryptor.decryptString(new byte[]{}, 14));
                jsonObject.put(XorDecoder.decode(new byte[]{}, 29), silent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String windowStateJSON = jsonObject.toString();
            loadUrl(StringDecryptor.decryptString(new byte[]{}, 123) + windowStateJSON + StringDecryptor.decryptString(new byte[]{}, 19));
        }
    }

    /**
     * Ignored unless smart H5 mode is on, so the preload bridge only gets a flag in the mode where
     * it is installed.
     */
    public void setPreloadFlag(int preloadFlag) {
        if (smartH5) {
            preloader.setPreloadFlag(preloadFlag);
        }
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    /**
     * This and the other Com-named methods forward the IView layout and measure calls straight to
     * the View methods.
     */
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    /**
     * Removes the three named bridges, detaches from the parent, drops children and the focus
     * listener, then cancels pending refreshes and nulls the handler before super.destroy, so no
     * refresh can run on a destroyed view.
     */
    public void destroy() {
        removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 39));
        removeJavascriptInterface(XorDecoder.decode(new byte[]{}, 160));
        removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 68));
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        removeWindowFocusListener();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.destroy();
    }

    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Paired with removeWindowFocusListener in onDetachedFromWindow and destroy, so each attach
     * adds one listener and each detach removes it.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeWindowFocusListener();
    }

    /**
     * Registered per package name by the streamDownloadApp calls. Broadcasts reach MessageCenter
     * only while the view's context is an Activity; otherwise they are dropped.
     */
    private MessageListener appDownloadListener = new MessageListener() {
        @Override
        public void onMessage(BroadcastMessage broadcastMessage) {
            Context context = getContext();
            if (context instanceof Activity) {
                MessageCenter.dispatch(broadcastMessage, adModel, (Activity) context);
            }
        }
    };

    /**
     * Installed only in interact mode; its methods reach the outer view's ad model, placement data
     * and callback.
     */
    private InteractJsInterface jsInterface = new InteractJsInterface() {

        @JavascriptInterface
        public void downloadApp() {
            // Reward state is read before the click handling marks the ad clicked, and the value
            // is passed to onDownloadClick together with the start type that handleClick returns.
            boolean rewardVerify = AdStateUtil.isRewardVerify(adModel);
            AdClickInfo clickInfo = new AdClickInfo().setAutoClick(false).setPosId(posId).setReportUrl(adModel.getReportUrl()).setBackUrlInfo(backUrlInfo).setIndex(index).setAdStyle(adStyle).setView(AdWebView2.this);
            adModel.setClicked(true);
            int startType = ClickHandler.handleClick(getContext(), adModel, clickInfo);
            if (webCallback != null) {
                webCallback.onDownloadClick(startType, rewardVerify, ApiConfig.ClickSource.JS_CLICK);
            }
        }

        @JavascriptInterface
        public Boolean isViewable() {
            // True only when the view is VISIBLE and its window last reported focus.
            return getVisibility() == VISIBLE && visible;
        }

        @JavascriptInterface
        public void reportAdEvent(String data, String extra) {
            // The page supplies both strings; they go to the report utility together with the
            // current ad.
            AdReportUtil.reportAdEvent(adModel, data, extra);
        }
    };

    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            visible = hasFocus;
        }
    };

    private void removeWindowFocusListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    /**
     * Stores the ad and placement fields first, because initWebView and every later bridge call
     * read them. In interact mode it loads the interact source, then sends a paused window state
     * and unmute. Otherwise, in smart H5 mode, it loads the smart H5 URL.
     */
    public void loadAd(AdConfig adModel, String posId, BackUrlInfo backUrlInfo, int index, int adStyle) {
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        this.adStyle = adStyle;
        this.index = index;
        initWebView(getContext(), adModel);
        if (interact) {
            // With no interact info or an empty source, nothing is loaded and the view stays
            // blank.
            if (adModel.getInteractInfo() != null && !TextUtils.isEmpty(adModel.getInteractInfo().getSource())) {
                String url = adModel.getInteractInfo().getSource();
                loadUrl(url);
                pauseAd();
                setMute(false);
            }
        } else if (smartH5) {
            String url = adModel.getSmartH5Url();
            if (!TextUtils.isEmpty(url)) {
                HashMap<String, String> paramsMap = new HashMap<>();
                // Adds one query parameter whose decoded key and value differ between portrait and
                // any other orientation.
                if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    paramsMap.put(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 10));
                } else {
                    paramsMap.put(XorDecoder.decode(new byte[]{}, 19), XorDecoder.decode(new byte[]{}, 142));
                }
                url = UrlParamUtils.appendParams(url, paramsMap);
            }
            // Checked again because getSmartH5Url may return empty. The order is: preload flag,
            // then the smart page script, then the ad URL.
            if (!TextUtils.isEmpty(url)) {
                setPreloadFlag(1);
                loadSmartPage();
                loadUrl(url);
            }
        }
    }

    /**
     * Loads a fixed decoded script URL, and only in smart H5 mode.
     */
    public void loadSmartPage() {
        if (smartH5) {
            loadUrl(StringDecryptor.decryptString(new byte[]{}, 247));
        }
    }

    /**
     * Installed only in smart H5 mode. mode carries the ad's material type, and each download call
     * first asks ClickGuard whether this mode and view allow a click.
     */
    public final class JsBridge {
        private CommonWebView webView;
        private int mode;

        public JsBridge(CommonWebView view, int mode) {
            this.webView = view;
            this.mode = mode;
        }

        @JavascriptInterface
        public void streamDownloadApp(int regionType, boolean rewardVerify) {
            if (!ClickGuard.isAllowed(this.mode, webView)) {
                return;
            }
            BroadcastDispatcher.getInstance().addListener(adModel.getPackageName(), appDownloadListener);
            BroadcastDispatcher.getInstance().activateKey(adModel.getPackageName());
            clickStatus = -1;
            AdClickInfo clickInfo = new AdClickInfo().setPosId(posId).setAdStyle(adStyle).setIndex(index).setView(AdWebView2.this);

            // Launches the app directly when the ad allows it; otherwise startDownload picks a
            // redirect, deep link or landing page. The resulting status becomes the click result
            // sent to reportEventFor.
            if (AdClickUtil.isDirectLaunch(adModel)) {
                clickStatus = AdClickUtil.launch(context, adModel, from, clickInfo);
            } else {
                clickInfo.setRewardVerify(rewardVerify);
                clickStatus = startDownload(clickInfo);
            }
            clickInfo.setClickResult(clickStatus).setClickSource(ApiConfig.ClickSource.JS_CLICK).setTriggerType(-1).setRegionType(regionType);
            reportEventFor(clickInfo, StringDecryptor.decryptString(new byte[]{}, 69));
        }

        @JavascriptInterface
        public void streamDownloadApp() {
            if (!ClickGuard.isAllowed(this.mode, webView)) {
                return;
            }
            BroadcastDispatcher.getInstance().addListener(adModel.getPackageName(), appDownloadListener);
            BroadcastDispatcher.getInstance().activateKey(adModel.getPackageName());
            clickStatus = -1;
            boolean rewardVerify = AdStateUtil.isRewardVerify(adModel);
            AdClickInfo clickInfo = new AdClickInfo().setPosId(posId).setAdStyle(adStyle).setIndex(index).setView(AdWebView2.this);

            if (AdClickUtil.isDirectLaunch(adModel)) {
                clickStatus = AdClickUtil.launch(context, adModel, from, clickInfo);
            } else {
                clickInfo.setRewardVerify(rewardVerify);
                clickStatus = startDownload(clickInfo);
            }
            clickInfo.setClickResult(clickStatus).setTriggerType(-1).setRegionType(2).setClickSource(ApiConfig.ClickSource.JS_CLICK);
            reportEventFor(clickInfo, XorDecoder.decode(new byte[]{}, 232));
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            try {
                return AdDataUtils.getButtonText(context, adModel);
            } catch (Exception e) {
                String msg = StringDecryptor.decryptString(new byte[]{}, 83) + e.getMessage();
                VADLog.w(XorDecoder.decode(new byte[]{}, 7), msg);
                return "";
            }
        }
    }

    /**
     * Cancels the refresh loop and tells the page it is hidden; does nothing outside interact
     * mode.
     */
    public void pauseAd() {
        if (interact) {
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            sendWindowState(false);
        }
    }

    public void resumeAd() {
        if (interact) {
            if (null != handler) {
                // Clears any pending refresh before posting, so repeated resumes keep a single
                // loop whose first onRefresh comes 1000 ms later.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(refreshRunnable, 1000);
            }
            sendWindowState(true);
        }
    }

    private void initWebView(Context context, AdConfig ad) {
        int version = Build.VERSION.SDK_INT;
        // On API levels 11 through 18, removes three named interfaces before any bridge is added.
        if (version >= Build.VERSION_CODES.HONEYCOMB && version < Build.VERSION_CODES.KITKAT) {
            removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 199));
            removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 244));
            removeJavascriptInterface(StringDecryptor.decryptString(new byte[]{}, 229));
        }
        // Defaults to 1 when no ad is given, and becomes the JsBridge mode checked by ClickGuard.
        int materialType = 1;
        if (ad != null) {
            materialType = ad.getMaterialType();
        }
        if (interact) {
            addJavascriptInterface(jsInterface, XorDecoder.decode(new byte[]{}, 112));
        } else if (smartH5) {
            addJavascriptInterface(new JsBridge(this, materialType), StringDecryptor.decryptString(new byte[]{}, 89));
            addJavascriptInterface(preloader, StringDecryptor.decryptString(new byte[]{}, 162));
        }
        setWebChromeClient(new HtmlWebChromeClient(context));
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Reports click area 0 when isClick() is true and 1 otherwise, for each download
                // the page starts.
                int clickArea = isClick() ? 0 : 1;
                AdReportUtil.reportDownloadStart(ad, posId, clickArea);
            }
        });
        setWebViewClient(new AdWebViewClient(context, AdWebView2.this, AdWebView2.this, false, false, ad) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (webCallback != null) {
                    webCallback.onPageFinished(url);
                }
            }

            // Does not call super. In smart H5 mode, when the ad has a policy, it injects the
            // script built from the policy's template and data as soon as the page first becomes
            // visible.
            @Override
            public void onPageCommitVisible(WebView webView, String url) {
                if (smartH5) {
                    if (ad != null && ad.getPolicy() != null) {
                        webView.evaluateJavascript(JsScriptUtil.buildScript(context, ad.getPolicy().getScriptTemplate(), ad.getPolicy().getScriptData()), null);
                    }
                }
            }

            // Both load errors and SSL errors run the base handling first and then reach
            // webCallback.onPageError.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onPageError();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (webCallback != null) {
                    webCallback.onPageError();
                }
            }
        });
    }

    /**
     * A redirect of type 1 takes priority. A successful jump reports status 0 and returns 1; a
     * failed jump opens the landing page, reports the jump's code and message, and returns 2.
     * Otherwise a deep link that can open returns 1, and anything else opens the landing page and
     * returns 2. With no click action info at all, it returns the -1 that the caller set.
     */
    private int startDownload(AdClickInfo clickInfo) {
        ClickActionInfo clickActionInfo = adModel.getClickActionInfo();
        RedirectInfo redirectInfo = adModel.getRedirectInfo();
        String reportUrl = adModel.getReportUrl();
        clickInfo.setPosId(posId).setIndex(index);
        if (redirectInfo != null && 1 == redirectInfo.getType()) {
            JumpResult redirectParseResult = AppJumpUtil.jumpToRedirect(context, adModel, backUrlInfo, index);
            if (redirectParseResult.success) {
                AdReportUtil.reportRedirect(adModel, 0, 0, "", posId, -1, -1, reportUrl);
                return 1;
            }
            AppJumpUtil.openLandingPage(getContext(), adModel, clickInfo);
            AdReportUtil.reportRedirect(adModel, 1, redirectParseResult.code, redirectParseResult.message, posId, -1, -1, reportUrl);
            return 2;
        }
        if (null != clickActionInfo) {
            if (AppJumpUtil.canOpenDeepLink(getContext(), clickActionInfo.getUrl())) {
                TrackUtil.track(adModel, StringDecryptor.decryptString(new byte[]{}, 197), String.valueOf(index));
                AppJumpUtil.openDeepLink(getContext(), clickActionInfo.getUrl(), adModel, posId, String.valueOf(adStyle), String.valueOf(index));
                clickStatus = 1;
            } else {
                AppJumpUtil.openLandingPage(getContext(), adModel, clickInfo);
                clickStatus = 2;
            }
        }
        return clickStatus;
    }

    /**
     * Skips reporting when no ad is loaded. Otherwise it sends two reports: a raw click event with
     * -999 in every coordinate slot, since these clicks come from page script and carry no touch
     * position, then a detailed click report with the action type and the bridge's data string.
     */
    private void reportEventFor(AdClickInfo clickInfo, String data) {
        if (adModel == null) {
            return;
        }
        AdConfig ad = adModel;
        // Passes the click info's extra parameters through unchanged to the raw click report.
        ClickReportUtil.reportClick(ad, ApiConfig.EventType.CLICK, -999, -999, -999, -999, -999, -999, -999, -999, posId, clickInfo.extraParams, null);
        clickInfo.setX(-999).setY(-999).setRawX(-999).setRawY(-999).setClickResult(clickStatus).setPosId(posId).setReportUrl(ad.getReportUrl()).setIndex(1);
        int actionType = AdTypeUtils.getActionType(context, ad);
        AdReportUtil.reportClick(ad, actionType, clickInfo, String.valueOf(ApiConfig.EventType.CLICK), false, data);
    }

    /**
     * Serialises a two-field JSON object holding the visible flag and runs it through a decoded
     * script URL wrapper, as setMute does; only in interact mode.
     */
    public void sendWindowState(boolean visible) {
        if (interact) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(XorDecoder.decode(new byte[]{}, 91), XorDecoder.decode(new byte[]{}, 192));
                jsonObject.put(XorDecoder.decode(new byte[]{}, 177), visible);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String windowStateJSON = jsonObject.toString();
            loadUrl(XorDecoder.decode(new byte[]{}, 232) + windowStateJSON + XorDecoder.decode(new byte[]{}, 114));
        }
    }
}

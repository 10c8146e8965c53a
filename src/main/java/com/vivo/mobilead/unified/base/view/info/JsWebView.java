/*
 * A WebView that loads an ad's HTML template and serves as the two-way link between that page and
 * native code. Calls from the page arrive through the listener built in loadAd. That listener
 * stores callback names, delivers the ad data, reports tracks, and forwards play, pause, release
 * and conversion requests to JsVideoBridge and AdsConvertListener. In the other direction, player
 * events and visibility changes become JsEvent objects, which sendEvent delivers to whichever
 * callback the page registered. The flags pageLoaded, videoStarted and videoReady record how far
 * loading got, and are read by isReadyToPlay and isVideoReady.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.player.AdVisibilityListener;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.TrackReporter;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.web.AdWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class JsWebView extends CommonWebView implements S2View, AdVisibilityListener {

    /**
     * Set when the page finishes loading, and cleared at the start of each loadAd.
     */
    private boolean pageLoaded;

    /**
     * Set when the page fails to load or when the ad data cannot be handed to it. Read through
     * isVideoReady.
     */
    private boolean videoReady;

    /**
     * Set once the ad data has been delivered to the page in reply to getAdsData.
     */
    private boolean videoStarted;

    private String defaultTag = StringDecryptor.decryptString(new byte[]{}, 194);

    private String defaultValue = XorDecoder.decode(new byte[]{}, 142);

    private String defaultLabel = StringDecryptor.decryptString(new byte[]{}, 222);

    private JsBridge jsBridge;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, and
     * sendEvent posts all script evaluation there.
     */
    private Handler handler = new Handler();

    // Callback name the page registered for visibility changes
    private String visibilityCallback;
    private JsVideoBridge jsVideoBridge;
    /**
     * The last combined visibility. It starts false, so the first transition to visible counts as
     * a change.
     */
    private boolean windowVisible;

    // Last reported playback position
    private long playbackPosition = -1;

    /**
     * The callback name for video state events. While it is null, no video events are sent to the
     * page.
     */
    private String videoCallback;
    /**
     * The playback position at which progressCallback fires once. A value of zero or less disables
     * that notification.
     */
    private long triggerTime;
    private boolean progressSent;
    private String progressCallback;
    private AdsConvertListener adsConvertListener;

    public JsWebView(Context context, boolean zoomable) {
        super(context, zoomable);
    }

    /**
     * Each static setter stores the value on the given view and returns it. The listener in loadAd
     * uses them to update this view's state.
     */
    public static boolean setPageLoaded(JsWebView webView, boolean pageLoaded) {
        webView.pageLoaded = pageLoaded;
        return pageLoaded;
    }

    public static boolean setVideoReady(JsWebView webView, boolean videoReady) {
        webView.videoReady = videoReady;
        return videoReady;
    }

    public static boolean setVideoStarted(JsWebView webView, boolean videoStarted) {
        webView.videoStarted = videoStarted;
        return videoStarted;
    }

    public static boolean setProgressSent(JsWebView webView, boolean progressSent) {
        webView.progressSent = progressSent;
        return progressSent;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    /**
     * True only after the page has finished loading and the ad data has been delivered to it.
     */
    public boolean isReadyToPlay() {
        return pageLoaded && videoStarted;
    }

    /**
     * After this, bridge calls reach no listener, and the null checks in the close, video-state
     * and conversion handlers skip their work.
     */
    public void destroyView() {
        ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        jsVideoBridge = null;
        adsConvertListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every window and visibility callback re-evaluates the combined visibility, and
        // updateWindowVisible decides whether it changed.
        updateWindowVisible(getVisibility());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateWindowVisible(getVisibility());
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateWindowVisible(visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateWindowVisible(getVisibility());
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateWindowVisible(getVisibility());
    }

    // Notifies the page only when the effective visibility actually changes
    private void updateWindowVisible(int visibility) {
        // Visible requires four things at once: the view is VISIBLE, its window has focus, the
        // window is visible, and the view is attached. For example, a dialog taking window focus
        // makes this false and sends HIDDEN.
        boolean result = visibility == View.VISIBLE && hasWindowFocus()
                && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        // Repeated callbacks that give the same result send nothing.
        if (result != windowVisible) {
            windowVisible = result;
            notifyVisibilityChanged(result);
        }
    }

    @Override
    public void onVideoPrepared() {
        // PREPARED is always reported at position 0, and only once the page has registered for
        // video events.
        if (videoCallback != null) {
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.PREPARED, 0).toJson()))
                    .setCallback(videoCallback));
        }
    }

    public void setOnAdsConvertListener(AdsConvertListener adsConvertListener) {
        this.adsConvertListener = adsConvertListener;
    }

    public interface AdsConvertListener {

        void onAdsConvertResult(boolean hasReturnResult, AdClickInfo adClickInfo);
    }

    public void setJSVideoBridge(JsVideoBridge jsVideoBridge) {
        this.jsVideoBridge = jsVideoBridge;
    }

    public interface JsVideoBridge {

        void onPlayRequested();

        void onPauseRequested();

        void release();
    }

    @Override
    public void onVideoProgress(long position, long duration) {
        // The position is stored before anything is sent, so later pause, resume, error and
        // completion events report it.
        playbackPosition = position;
        if (videoCallback != null) {
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.PLAYING, position).toJson()))
                    .setCallback(videoCallback));
        }
        // One-shot notification once playback reaches the time the page asked for
        if (!progressSent && progressCallback != null && triggerTime > 0 && position >= triggerTime) {
            // Example: with triggerTime 5000, progress at 4000 sends nothing, while progress at
            // 5200 sends the event and sets this flag. Further progress is then ignored until
            // onRequestVideoCallback clears the flag.
            progressSent = true;
            sendEvent(new JsEvent().setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            null))
                    .setCallback(progressCallback).setLevel(JsEvent.Level.DEFAULT));
        }
    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoError(int what, int extra, String message) {
        // playbackPosition stays -1 until the first progress update, so an error before any
        // progress reports -1.
        if (videoCallback != null) {
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.ERROR, playbackPosition).toJson()))
                    .setCallback(videoCallback));
        }
    }

    @Override
    public void onVideoBufferingUpdate(int percent) {

    }

    @Override
    public void onVideoStart() {
        if (videoCallback != null) {
            // Start reports position 0, whereas resume reports the last stored position.
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.PLAYING, 0).toJson()))
                    .setCallback(videoCallback));
        }
    }

    @Override
    public void onVideoPause() {
        if (videoCallback != null) {
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.PAUSED,
                                    playbackPosition).toJson()))
                    .setCallback(videoCallback));
        }
    }

    @Override
    public void onVideoResume() {
        if (videoCallback != null) {
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.PLAYING,
                                    playbackPosition).toJson()))
                    .setCallback(videoCallback));
        }
    }

    @Override
    public void onVideoCompletion() {
        if (videoCallback != null) {
            // Completion reports the last progress position, not the duration.
            sendEvent(new JsEvent().setLevel(JsEvent.Level.DEFAULT)
                    .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS,
                            new JsEvent.Timing(JsEvent.Action.COMPLETED,
                                    playbackPosition).toJson()))
                    .setCallback(videoCallback));
        }
    }

    public static String setVisibilityCallback(JsWebView jsWebView, String callback) {
        jsWebView.visibilityCallback = callback;
        return callback;
    }

    public static String setVideoCallback(JsWebView jsWebView, String callback) {
        jsWebView.videoCallback = callback;
        return callback;
    }

    public static String setProgressCallback(JsWebView jsWebView, String callback) {
        jsWebView.progressCallback = callback;
        return callback;
    }

    public static long setTriggerTime(JsWebView jsWebView, long timeInMilliSecond) {
        jsWebView.triggerTime = timeInMilliSecond;
        return timeInMilliSecond;
    }

    public static AdsConvertListener getAdsConvertListener(JsWebView jsWebView) {
        return jsWebView.adsConvertListener;
    }

    public static JsVideoBridge getJsVideoBridge(JsWebView jsWebView) {
        return jsWebView.jsVideoBridge;
    }

    private void notifyVisibilityChanged(boolean result) {
        // Nothing is sent until the page registers a visibility callback, although windowVisible
        // is still tracked.
        if (visibilityCallback != null) {
            JsEvent jsEvent = new JsEvent();
            jsEvent.setCallback(visibilityCallback);
            jsEvent.setData(new JsEvent.EventData
                    (JsEvent.Category.SUCCESS,
                            new JsEvent.VisibilityInfo(result ? JsEvent.VisibilityState.VISIBLE
                                    : JsEvent.VisibilityState.HIDDEN).toJson()));
            jsEvent.setLevel(JsEvent.Level.DEFAULT);
            sendEvent(jsEvent);
        }
    }

    public void loadAd(final AdConfig adItem, final String tag) {
        // Without a web template there is nothing to load, so the view keeps its earlier state.
        if (adItem == null || adItem.getWebTemplate() == null)
            return;
        // Copies the ad policy's flag into the inherited isCookieAccess field before the page
        // loads.
        isCookieAccess = adItem.getPolicy().isEnabledFlag();
        // Resets state from a previous ad, so isReadyToPlay and visibility events wait for the new
        // page to register again.
        pageLoaded = false;
        visibilityCallback = null;
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new AdWebViewClient(getContext(), this, this, adItem.isTemplateFive(), false) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                setPageLoaded(JsWebView.this, true);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // A load error marks videoReady and reports the failure for this ad and tag
                // through AdActionUtils, with the codes shown.
                setVideoReady(JsWebView.this, true);
                AdActionUtils.reportAction(adItem, tag, 4, 2);
            }
        });
        // A fresh bridge is made for each load. Its listener captures adItem and tag, so every
        // page call acts on this ad.
        jsBridge = new JsBridge();
        jsBridge.setListener(new JsBridge.JsBridgeListener() {
            @Override
            public void onGetAdsData(final ActionInfo actionInfo) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The template's data string is parsed and put under a single key. If parsing
                    // fails, the catch falls through to the FAILURE event below.
                    String jsonString = adItem.getWebTemplate() != null ? adItem.getWebTemplate().getData() : "";
                    jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 205), new JSONObject(jsonString));
                    JsEvent jsEvent = new JsEvent()
                            .setData(new JsEvent.EventData(JsEvent.Category.SUCCESS, jsonObject))
                            .setLevel(JsEvent.Level.DEFAULT).setCallback(actionInfo.getUrl());
                    // The reply goes to the callback name that the page passed as the ActionInfo
                    // URL.
                    sendEvent(jsEvent);
                    setVideoStarted(JsWebView.this, true);
                    return;
                } catch (JSONException e) {
                    // Invalid ad data: the failure event is sent below
                }

                JsEvent jsEvent = new JsEvent()
                        .setData(new JsEvent.EventData(JsEvent.Category.FAILURE, null))
                        .setLevel(JsEvent.Level.DEFAULT).setCallback(actionInfo.getUrl());
                sendEvent(jsEvent);
                // Failing to deliver the data sets videoReady and leaves videoStarted unset.
                setVideoReady(JsWebView.this, true);
            }

            @Override
            public void onRegisterVideoStateChange(final ActionInfo actionInfo) {
                // The stored name is then used by every video event method.
                setVideoCallback(JsWebView.this, actionInfo.getUrl());
            }

            @Override
            public void onRegisterVisibilityStateChange(final ActionInfo actionInfo) {
                setVisibilityCallback(JsWebView.this, actionInfo.getUrl());
            }

            @Override
            public void onSendTrack(final ActionInfo actionInfo) {
                JSONObject jsonObject = actionInfo.getExtras();
                String type = StringDecryptor.decryptString(new byte[]{}, 209);
                // A string field from the page's extras and an optional nested object are read.
                // The object is serialized as the extra parameters, or left as an empty string
                // when absent.
                String parameterName = JsonParserUtil.getString(type, jsonObject);
                String query = XorDecoder.decode(new byte[]{}, 19);
                JSONObject reportUrlObject = JsonParserUtil.getObject(query, actionInfo.getExtras());
                String extraParams = "";
                if (reportUrlObject != null) {
                    extraParams = reportUrlObject.toString();
                }
                // Reported as a JS_TRACK for this ad and tag. The two trailing arguments are null.
                TrackReporter.report(adItem, ApiConfig.TrackType.JS_TRACK, tag, parameterName, extraParams, null, null);
            }

            @Override
            public void onCloseWebview(final ActionInfo actionInfo) {
                // Posted to the main thread because bridge calls arrive off the UI thread. Release
                // happens only if a video bridge is still set.
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (getJsVideoBridge(JsWebView.this) != null) {
                            getJsVideoBridge(JsWebView.this).release();
                        }
                    }
                });
            }

            @Override
            public void onSetVideoState(final ActionInfo actionInfo) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject reportUrlObject = actionInfo.getExtras();
                        // A missing key yields -1, which matches neither branch, so nothing
                        // happens.
                        int type = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 51), reportUrlObject, -1);
                        // 0 pauses the video, 1 plays it
                        if (type == 0) {
                            if (getJsVideoBridge(JsWebView.this) != null) {
                                getJsVideoBridge(JsWebView.this).onPauseRequested();
                            }
                        } else if (type == 1) {
                            if (getJsVideoBridge(JsWebView.this) != null) {
                                getJsVideoBridge(JsWebView.this).onPlayRequested();
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdsConvert(final ActionInfo actionInfo) {
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject reportUrlObject = actionInfo.getExtras();
                        // A value of 0 is passed as hasReturnResult true, and any other value as
                        // false. The AdClickInfo carries this view.
                        int type = JsonParserUtil.getInt(
                                XorDecoder.decode(new byte[]{}, 94), reportUrlObject);
                        if (getAdsConvertListener(JsWebView.this) != null) {
                            getAdsConvertListener(JsWebView.this)
                                    .onAdsConvertResult(type == 0,
                                            new AdClickInfo().setView(JsWebView.this));
                        }
                    }
                });
            }

            @Override
            public void onRequestVideoCallback(ActionInfo actionInfo) {
                // Clearing the flag lets the new trigger time fire even if an earlier one already
                // did. This runs directly on the bridge thread.
                progressSent = false;
                JSONObject jsonObject = actionInfo.getExtras();
                triggerTime = JsonParserUtil.getLong(StringDecryptor.decryptString(new byte[]{}, 123), jsonObject);
                JsWebView.this.setProgressCallback(JsWebView.this, actionInfo.getUrl());
            }
        });
        // Registered before loadUrl, so the interface is present when the page's scripts run.
        addJavascriptInterface(jsBridge,
                StringDecryptor.decryptString(new byte[]{}, 9));
        loadUrl(adItem.getWebTemplate().getUrl());
    }

    /**
     * Posting to the handler moves evaluateJavascript off the caller's thread, such as the bridge
     * thread, onto the handler's looper. A null event is ignored.
     */
    public void sendEvent(final JsEvent jsEvent) {
        if (jsEvent != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // The event's JSON is placed between two fixed script fragments. The null
                    // result callback discards whatever the script returns.
                    evaluateJavascript(XorDecoder.decode(new byte[]{}, 235) + jsEvent.toJsonString() +
                                    StringDecryptor.decryptString(new byte[]{}, 137)
                            , null);
                }
            });
        }
    }

}

/*
 * Hosts an ad web page in a WebView and links it to native video playback, shake detection and
 * conversion callbacks through a JavaScript bridge. loadAdPage must run first: it installs the
 * page client, creates the bridge whose listener stores callback ids sent by the page, and loads
 * the ad URL. Native events such as video progress and visibility changes are then turned into
 * JsMessage objects addressed to those stored ids and passed to sendMessage, which runs the script
 * on a Handler bound to the thread that created the view. release2 detaches the view and drops the
 * listeners and the shake detector.
 */
package com.vivo.mobilead.unified.base.webbridge2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.dialog.MotionHelper;
import com.vivo.ad.dialog.ShakeManager;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.TouchAreaConfig;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.player.AdVisibilityListener;
import com.vivo.mobilead.strings.BaseAdWebView;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.AdReporter;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends BaseAdWebView implements IView, AdVisibilityListener {
    /**
     * Bridge exposed to page scripts; its listener is the anonymous AdActionListener built in
     * loadAdPage.
     */
    private AdJsBridge bridge;
    /**
     * Video position at which the one-shot callback to endUrl fires; the page sets it, and a value
     * of zero or less disables the callback.
     */
    private long convertDelay;
    private boolean endFired;
    /**
     * Callback id of the timed video request; null means no such callback is sent.
     */
    private String endUrl;
    /**
     * Set only by onPageFinished and reset by each loadAdPage call.
     */
    private boolean pageLoaded;
    /**
     * Set to true on a page load error or when the ad data cannot be parsed, not on success.
     */
    private boolean ready;
    /**
     * Callback id for every video event message; while null, player events are not forwarded to
     * the page.
     */
    private String reportUrl;
    private JsVideoBridge jsVideoBridge;
    /**
     * Last computed on-screen state, so dispatchForeground runs only when that state changes.
     */
    private boolean windowVisible;
    /**
     * Set once ad data was sent to the page successfully; isLoaded needs it together with
     * pageLoaded.
     */
    private boolean visibleFlag;
    private ConvertListener convertListener;
    /**
     * Last position from onVideoProgress, -1 before the first tick; error, pause, resume and
     * completion messages report it.
     */
    private long playPosition = -1;
    /**
     * Shake detector, created only when the page asks for it in startWobbleObserver2.
     */
    private ShakeManager videoView;
    /**
     * Callback id for visibility messages, registered by the page.
     */
    private String pageUrl;
    private AdClickListener interactionListener;
    private Handler handler = new Handler();

    public AdWebView(Context context, boolean isTransparent) {
        super(context, isTransparent);
    }

    // Starts or stops the shake detector and tells the page about the new visibility.
    private void dispatchForeground(final boolean flag) {
        if (this.videoView != null) {
            if (flag) {
                this.videoView.setVisible(true);
                this.videoView.start();
            } else {
                this.videoView.setVisible(false);
                this.videoView.stop();
            }
        }
        // The page only gets visibility updates after registering through
        // registerVisibilityStateChange2; loadAdPage clears this id, so a newly loaded page starts
        // unregistered.
        if (pageUrl != null) {
            JsMessage message = new JsMessage();
            message.setCallbackId(pageUrl);
            message.setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.MessageTarget(flag ? JsMessage.MessageStatus.VISIBLE : JsMessage.MessageStatus.INVISIBLE).toJson()));
            message.setStep(JsMessage.MessageStep.CALLBACK);
            sendMessage(message);
        }
    }

    /**
     * Wraps the message JSON between two fixed script fragments and evaluates it. Posting to the
     * handler keeps evaluateJavascript on the handler's thread even when callers run elsewhere. A
     * null message is ignored.
     */
    public void sendMessage(final JsMessage message) {
        if (message != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdWebView.this.evaluateJavascript(StringDecoder2.decodeAndDecrypt(new byte[]{}, 136) + message.toJsonString() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 185), null);
                }
            });
        }
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoBufferingUpdate(int index) {
    }

    @Override
    public void onVideoError(int what, int extra, String msg) {
        // Reports the last known position, not a position from the error itself.
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.ERROR, playPosition).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
    }

    @Override
    public void onVideoProgress(long currPos, long totalTime) {
        // Each tick stores the position and forwards it if registered. The timed callback fires
        // once per requestVideoCallback2: with convertDelay 5000, a tick at 4000 sends nothing
        // extra, a tick at 5200 sends it and sets endFired, and later ticks skip it.
        playPosition = currPos;
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.PLAYING, currPos).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
        if (!endFired && endUrl != null && convertDelay > 0 && currPos >= convertDelay) {
            endFired = true;
            JsMessage message2 = new JsMessage();
            message2.setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, null)).setCallbackId(endUrl).setStep(JsMessage.MessageStep.CALLBACK);
            sendMessage(message2);
        }
    }

    @Override
    public void onVideoPrepared() {
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            // A prepared event always reports position 0.
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.PREPARED, 0).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        // The IView methods here forward layout and measurement straight to the View's own
        // methods, so code that drives this view through IView gets normal View behaviour.
        layout(l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoaded() {
        // True only after the page finished loading and the ad data reached the page, in either
        // order.
        return pageLoaded && visibleFlag;
    }

    public void loadAdPage(final AdConfig adConfig, ViewGroup viewGroup, final String uuid) {
        // Returns without doing anything when the config or its data info is null.
        if (adConfig == null || adConfig.getDataInfo() == null) {
            return;
        }
        // Copies the policy's enabled flag into the inherited cookie-access field before the page
        // loads.
        isCookieAccess = adConfig.getPolicy().isEnabled();
        // Clearing these makes a reload start unloaded and unregistered for visibility; the other
        // callback ids keep their previous values.
        pageLoaded = false;
        pageUrl = null;
        // Color 0 is fully transparent, so content behind the view shows until the page paints.
        setBackgroundColor(0);
        setWebViewClient(new AdWebViewClient(getContext(), this, this, adConfig.isTemplateFive(), false) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // A load error marks the view ready and reports a load failure with the fixed
                // codes 4 and 2.
                ready = true;
                AdActionUtils.reportLoadFailure(adConfig, uuid, 4, 2);
            }
        });
        // Each listener method handles one request from the page. Those that touch the video
        // bridge or the conversion listener are posted through ThreadUtils; the others run
        // directly on the calling thread.
        bridge = new AdJsBridge();
        bridge.setListener(new AdJsBridge.AdActionListener() {
            @Override
            public void setVideoState2(JsRequest request) {
                final JsRequest jsRequest = request;
                ThreadUtils.post(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject params = jsRequest.getParams();
                        // A state of 0 pauses and 1 plays; a missing value yields -1, and any
                        // other value is ignored.
                        int state = JsonParserUtil.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), params, -1);
                        if (state == 0) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.onPause();
                            }
                        } else if (state == 1 && jsVideoBridge != null) {
                            jsVideoBridge.onPlay();
                        }
                    }
                });
            }

            @Override
            public void sendTrack2(JsRequest request) {
                JSONObject parms = request.getParams();
                // Forwards an action type and an optional nested object, serialized to a string or
                // left empty, as a track report tied to this config and uuid.
                String actionType = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 155), parms);
                String data = "";
                JSONObject dataObj = JsonParserUtil.getObject(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79), request.getParams());
                if (dataObj != null) {
                    data = dataObj.toString();
                }
                AdReporter.reportTrack(adConfig, AdModelType.ReportAction.TRACK, uuid, actionType, data, null, null);
            }

            @Override
            public void reducePlayTime2(JsRequest request) {
                final JsRequest jsRequest = request;
                ThreadUtils.post(new SafeRunnable() {

                    @Override
                    public void safelyRun() {
                        JSONObject parms = jsRequest.getParams();
                        if (parms != null && parms.has(StringDecoder.decodeAndDecrypt(new byte[]{}, 144))) {
                            // optInt yields 0 when the value is absent or not numeric, so only a
                            // non-negative result reaches onSeek.
                            int adSeekTime = parms.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 41));
                            if (jsVideoBridge != null && adSeekTime >= 0) {
                                jsVideoBridge.onSeek(adSeekTime);
                            }
                        }
                    }
                });
            }

            @Override
            public void closeWobbleObserver2(JsRequest request) {
                if (videoView != null) {
                    // Stopping and nulling the detector lets a later startWobbleObserver2 create a
                    // new one.
                    videoView.stop();
                    videoView = null;
                }
            }

            @Override
            public void closeWebview2(JsRequest request) {
                ThreadUtils.post(new SafeRunnable() {

                    @Override
                    public void safelyRun() {
                        if (jsVideoBridge != null) {
                            jsVideoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void startWobbleObserver2(JsRequest request) {
                // A detector that already exists is kept, so repeated requests do not create a
                // second one.
                if (videoView != null) {
                    return;
                }
                videoView = new ShakeManager(getContext());
                videoView.setMode(3);
                // The touch config is applied only when both the bottom ad and its config exist;
                // info may still be null when passed to MotionHelper.
                BaseAdInfo info = adConfig.getBottomAd();
                if (info != null) {
                    TouchAreaConfig config = info.getTouchConfig();
                    if (config != null) {
                        videoView.setTouchConfig(config);
                    }
                }
                MotionHelper motionHelper = new MotionHelper(getContext(), info, videoView, new AdLottieView(getContext()), new AdClickListener() {

                    @Override
                    public void onClick(AdClickInfo clickInfo) {
                        // When the motion helper reports a click, the page first gets an EVENT
                        // message under a fixed name, then the interaction listener, if set,
                        // receives the click.
                        JsMessage message = new JsMessage();
                        message.setCallbackId(StringDecoder.decodeAndDecrypt(new byte[]{}, 142)).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JSONObject())).setStep(JsMessage.MessageStep.EVENT);
                        sendMessage(message);
                        if (interactionListener != null) {
                            interactionListener.onClick(clickInfo);
                        }
                    }

                    @Override
                    public void onViewClick(View view, AdClickInfo clickInfo) {

                    }
                }, null, false);
                videoView.setMotionHelper(motionHelper);
                // Starts at once only if the view is currently on screen; otherwise
                // dispatchForeground starts it when visibility turns true.
                if (windowVisible) {
                    videoView.setVisible(true);
                    videoView.start();
                }
            }

            @Override
            public void requestVideoCallback2(JsRequest request) {
                // Resetting endFired lets the timed callback fire again for the new threshold and
                // request id.
                endFired = false;
                convertDelay = JsonParserUtil.getLong(StringDecoder2.decodeAndDecrypt(new byte[]{}, 152), request.getParams());
                endUrl = request.getRequestId();
            }

            @Override
            public void registerVisibilityStateChange2(JsRequest request) {
                pageUrl = request.getRequestId();
            }

            @Override
            public void getAdsData2(JsRequest request) {
                try {
                    String adText = "";
                    // Parses the ad content as a JSON object and returns it under one key to the
                    // request's callback id.
                    if (adConfig.getDataInfo() != null) {
                        adText = adConfig.getDataInfo().getContent();
                    }
                    JSONObject data = new JSONObject();
                    JSONObject rspData = new JSONObject(adText);
                    data.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 141), rspData);
                    JsMessage jsMessage = new JsMessage().setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, data)).setStep(JsMessage.MessageStep.CALLBACK).setCallbackId(request.getRequestId());
                    sendMessage(jsMessage);

                    visibleFlag = true;
                } catch (JSONException e) {
                    // Content that is not valid JSON gives the page a FAILURE callback and sets
                    // ready instead of visibleFlag.
                    JsMessage jsMessage = new JsMessage().setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.FAILURE, null)).setStep(JsMessage.MessageStep.CALLBACK).setCallbackId(request.getRequestId());
                    sendMessage(jsMessage);

                    ready = true;
                }
            }

            @Override
            public void adsConvert2(JsRequest request) {
                final JsRequest jsRequest = request;
                ThreadUtils.post(new SafeRunnable() {

                    @Override
                    public void safelyRun() {
                        JSONObject params = jsRequest.getParams();

                        // The conversion listener receives true only when the value read is 0.
                        int converted = JsonParserUtil.getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 193), params);
                        if (convertListener != null) {
                            convertListener.onAdsConvert(converted == 0);
                        }
                    }
                });
            }

            @Override
            public void registerVideoStateChange2(JsRequest request) {
                reportUrl = request.getRequestId();
            }
        });
        // The bridge is attached before loadUrl, so page scripts can reach it from the start.
        addJavascriptInterface(bridge, StringDecoder2.decodeAndDecrypt(new byte[]{}, 13));
        loadUrl(adConfig.getDataInfo().getUrl());
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean newFlag;
        // The same four-part check appears in each visibility hook: view visible, window focused,
        // window visible and attached. windowVisible changes, and dispatchForeground runs, only
        // when the result differs, so repeated hooks with the same outcome send nothing.
        if (getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow()) {
            newFlag = true;
        } else {
            newFlag = false;
        }
        if (newFlag != windowVisible) {
            windowVisible = newFlag;
            dispatchForeground(newFlag);
        }
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean newFlag;
        // Same recomputation as the other visibility hooks, run after the superclass has handled
        // the detach.
        if (getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow()) {
            newFlag = true;
        } else {
            newFlag = false;
        }
        if (newFlag != windowVisible) {
            windowVisible = newFlag;
            dispatchForeground(newFlag);
        }
    }

    @Override
    public void onVideoCompletion() {
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.COMPLETED, playPosition).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
    }

    @Override
    public void onVideoPause() {
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.PAUSED, playPosition).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
    }

    @Override
    public void onVideoResume() {
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.PLAYING, playPosition).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
    }

    @Override
    public void onVideoStart() {
        if (reportUrl != null) {
            JsMessage message = new JsMessage();
            message.setStep(JsMessage.MessageStep.CALLBACK).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, new JsMessage.VideoProgress(JsMessage.VideoEventType.PLAYING, 0).toJson())).setCallbackId(reportUrl);
            sendMessage(message);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean newFlag;
        // Uses the reported new visibility of changedView, which may be an ancestor, instead of
        // this view's getVisibility().
        if (visibility == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow()) {
            newFlag = true;
        } else {
            newFlag = false;
        }
        if (newFlag != windowVisible) {
            windowVisible = newFlag;
            dispatchForeground(newFlag);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean newFlag;
        if (getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow()) {
            newFlag = true;
        } else {
            newFlag = false;
        }
        if (newFlag != windowVisible) {
            windowVisible = newFlag;
            dispatchForeground(newFlag);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean newFlag;
        if (getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow()) {
            newFlag = true;
        } else {
            newFlag = false;
        }
        if (newFlag != windowVisible) {
            windowVisible = newFlag;
            dispatchForeground(newFlag);
        }
    }

    /**
     * Removes the view from its parent, clears the bridge listener, stops and drops the shake
     * detector, and drops the video bridge and conversion listener. Callback ids and the loaded
     * page are left as they are.
     */
    public void release2() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (bridge != null) {
            bridge.setListener(null);
        }
        jsVideoBridge = null;
        if (videoView != null) {
            videoView.stop();
            videoView = null;
        }
        convertListener = null;
    }

    /**
     * Receives true when the page reports a conversion value of 0.
     */
    public interface ConvertListener {
        void onAdsConvert(boolean flag);
    }

    /**
     * The page drives this through setVideoState2 for play and pause, reducePlayTime2 for seeking
     * and closeWebview2 for release, each posted via ThreadUtils.
     */
    public interface JsVideoBridge {
        void onPlay();

        void onSeek(int palyTime);

        void onPause();

        void release();
    }

    public void setJSVideoBridge(JsVideoBridge videoBridge) {
        jsVideoBridge = videoBridge;
    }

    public void setOnAdsConvertListener(ConvertListener listener) {
        convertListener = listener;
    }

    public void setActivityForeground(boolean activityForeground) {
        try {
            // Sends the foreground flag to the page as an EVENT under a fixed name; unlike
            // visibility updates, it needs no prior registration. Any exception while building the
            // message is swallowed.
            JSONObject data = new JSONObject().put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 125), activityForeground);
            JsMessage message = new JsMessage().setCallbackId(StringDecoder.decodeAndDecrypt(new byte[]{}, 63)).setStep(JsMessage.MessageStep.EVENT).setPayload(new JsMessage.MessagePayload(JsMessage.MessageKind.SUCCESS, data));
            sendMessage(message);
        } catch (Exception e) {
        }
    }

    public void setInteractionListener(AdClickListener interactionListener) {
        this.interactionListener = interactionListener;
    }

}

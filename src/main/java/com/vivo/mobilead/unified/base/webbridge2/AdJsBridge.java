/*
 * Receives calls that JavaScript in a WebView makes on methods exposed with @JavascriptInterface,
 * and passes each one to a single registered AdActionListener. Each forwarding method parses its
 * string argument as a JSON object, wraps it in a JsRequest and calls the listener method with the
 * same name plus a 2 suffix. The listener field is the only state, so setListener must run before
 * any call has an effect. Parse failures are logged and not rethrown, so JavaScript never receives
 * an exception from a malformed payload.
 */
package com.vivo.mobilead.unified.base.webbridge2;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS对象交互类
 */

public class AdJsBridge {

    /**
     * Stays null until setListener is called. While it is null, every forwarding method skips the
     * call without even parsing its argument.
     */
    private AdActionListener listener;

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * WebView runs these methods on its own background thread, not the UI thread, so listener code
     * that touches views must switch threads itself. This method catches Exception, so a runtime
     * error thrown by getAdsData2 is logged as well.
     */
    @JavascriptInterface
    public void getAdsData(String adData) {
        try {
            if (listener != null) {
                listener.getAdsData2(new JsRequest(new JSONObject(adData)));
            }
        } catch (Exception e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 108), e);
        }
    }
    
    @JavascriptInterface
    public void adsConvert(String adData) {
        try {
            if (listener != null) {
                // Only JSONException is caught here, so a runtime exception thrown by adsConvert2
                // propagates back out of the bridge call. The same holds for the other methods
                // that catch only JSONException.
                listener.adsConvert2(new JsRequest(new JSONObject(adData)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 105), StringDecoder2.decode(new byte[]{}, 201), e);
        }
    }
    
    @JavascriptInterface
    public void registerVideoStateChange(String adData) {
        try {
            if (listener != null) {
                listener.registerVideoStateChange2(new JsRequest(new JSONObject(adData)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 164), e);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String data) {
        try {
            if (listener != null) {
                listener.registerVisibilityStateChange2(new JsRequest(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 194), e);
        }

    }

    @JavascriptInterface
    public void sendTrack(String data) {
        try {
            if (listener != null) {
                listener.sendTrack2(new JsRequest(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 22), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String data) {
        try {
            if (listener != null) {
                listener.requestVideoCallback2(new JsRequest(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 179), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String data) {
        try {
            if (listener != null) {
                listener.setVideoState2(new JsRequest(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 59), e);
        }
    }

    /**
     * Has an empty body and no listener counterpart, so a JavaScript call to reduceTime does
     * nothing.
     */
    @JavascriptInterface
    public void reduceTime(String data) {
    }

    @JavascriptInterface
    public void reducePlayTime(String data) {
        try {
            if (listener != null) {
                listener.reducePlayTime2(new JsRequest(new JSONObject(data)));
            }
        } catch (Exception e) {
            // The exception is appended to the message rather than passed as a throwable, so only
            // its string form is logged, without a stack trace.
            VADLog.e(StringDecoder2.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 195) + e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String data) {
        try {
            if (listener != null) {
                listener.closeWebview2(new JsRequest(new JSONObject(data)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 113), e);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String data) {
        try {
            if (listener != null) {
                listener.closeWobbleObserver2(new JsRequest(new JSONObject(data)));
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 191) + e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String data) {
        try {
            if (listener != null) {
                listener.startWobbleObserver2(new JsRequest(new JSONObject(data)));
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 16) + e);
        }
    }

    /**
     * Has one callback for each forwarding bridge method. Each callback receives the parsed JSON
     * payload inside a JsRequest.
     */
    public interface AdActionListener {
        void setVideoState2(JsRequest jsRequest);

        void closeWebview2(JsRequest jsRequest);

        void closeWobbleObserver2(JsRequest jsRequest);

        void registerVideoStateChange2(JsRequest jsRequest);

        void registerVisibilityStateChange2(JsRequest jsRequest);

        void sendTrack2(JsRequest jsRequest);

        void adsConvert2(JsRequest jsRequest);

        void getAdsData2(JsRequest jsRequest);

        void startWobbleObserver2(JsRequest jsRequest);

        void reducePlayTime2(JsRequest jsRequest);

        void requestVideoCallback2(JsRequest jsRequest);
    }

}

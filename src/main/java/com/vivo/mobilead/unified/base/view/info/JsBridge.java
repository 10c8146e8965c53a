/*
 * Exposes methods that JavaScript in a WebView page can call, and forwards each call to one
 * registered JsBridgeListener. Each bridge method parses its string argument as a JSON object and
 * wraps it in an ActionInfo before passing it on. When no listener is set, the call is dropped
 * without parsing. JSON errors are logged and swallowed, so they never reach the calling script.
 * The listener can be replaced or cleared at any time through setListener.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * The single receiver of forwarded calls. While it is null, every bridge method returns
     * without doing anything.
     */
    private JsBridgeListener listener;

    public JsBridge() {
    }

    /**
     * A new listener replaces the previous one. Passing null makes all later page calls no-ops.
     */
    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * WebView invokes this on its JavaScript interface thread, not the UI thread, so any UI work
     * has to be posted elsewhere by the listener. Unlike the other bridge methods, this one
     * catches every Exception, so an exception thrown inside the listener's handler is logged as
     * well.
     */
    @JavascriptInterface
    public void getAdsData(String json) {
        try {
            // The field is read once into a local, so a setListener(null) from another thread
            // between the check and the call cannot cause a NullPointerException.
            JsBridgeListener current = listener;
            if (current != null) {
                current.onGetAdsData(new ActionInfo(new JSONObject(json)));
            }
        } catch (Exception e) {
            // The error is logged and swallowed so the page's call returns normally.
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 30), XorDecoder.decode(new byte[]{}, 11), e);
        }

    }

    /**
     * Only JSONException is caught here. An exception thrown by the listener itself propagates out
     * of the bridge call.
     */
    @JavascriptInterface
    public void registerVideoStateChange(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onRegisterVideoStateChange(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 7), XorDecoder.decode(new byte[]{}, 185), e);
        }

    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onRegisterVisibilityStateChange(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 207), XorDecoder.decode(new byte[]{}, 189), e);
        }

    }

    /**
     * Like the methods around it, this parses the argument only when a listener is present, so
     * malformed JSON is ignored entirely while no listener is set.
     */
    @JavascriptInterface
    public void sendTrack(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onSendTrack(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(XorDecoder.decode(new byte[]{}, 250), XorDecoder.decode(new byte[]{}, 75), e);
        }

    }

    @JavascriptInterface
    public void closeWebview(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onCloseWebview(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(XorDecoder.decode(new byte[]{}, 37), XorDecoder.decode(new byte[]{}, 225), e);
        }

    }

    @JavascriptInterface
    public void setVideoState(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onSetVideoState(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(XorDecoder.decode(new byte[]{}, 163), StringDecryptor.decryptString(new byte[]{}, 57), e);
        }

    }

    @JavascriptInterface
    public void reduceTime(String json) {
    }

    @JavascriptInterface
    public void adsConvert(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onAdsConvert(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(XorDecoder.decode(new byte[]{}, 242), StringDecryptor.decryptString(new byte[]{}, 17), e);
        }

    }

    @JavascriptInterface
    public void requestVideoCallback(String json) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.onRequestVideoCallback(new ActionInfo(new JSONObject(json)));
            }
        } catch (JSONException e) {
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 246), XorDecoder.decode(new byte[]{}, 255), e);
        }

    }

    /** Receives the calls that the H5 page makes through this bridge. */
    public interface JsBridgeListener {

        /**
         * Each method receives the parsed argument of the bridge method with the matching name, on
         * the thread the bridge call arrived on.
         */
        void onGetAdsData(ActionInfo actionInfo);

        void onRegisterVideoStateChange(ActionInfo actionInfo);

        void onRegisterVisibilityStateChange(ActionInfo actionInfo);

        void onSendTrack(ActionInfo actionInfo);

        void onCloseWebview(ActionInfo actionInfo);

        void onSetVideoState(ActionInfo actionInfo);

        void onAdsConvert(ActionInfo actionInfo);

        void onRequestVideoCallback(ActionInfo actionInfo);
    }
}

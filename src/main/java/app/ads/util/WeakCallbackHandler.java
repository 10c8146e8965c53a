/*
 * A Handler bound to a given Looper that passes each message to a Handler.Callback held only
 * through a WeakReference, so queued messages do not keep the callback reachable.
 */
package app.ads.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    public final WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback, Looper looper) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Callback callback = callbackRef.get();
        // Messages are dropped once the callback has been collected, and the callback's boolean
        // result is ignored.
        if (callback != null && msg != null) {
            callback.handleMessage(msg);
        }
    }
}

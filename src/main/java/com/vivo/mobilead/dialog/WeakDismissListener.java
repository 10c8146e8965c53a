/*
 * Forwards dialog dismiss events to a listener held only weakly. Once that listener is collected,
 * dismissals are dropped silently.
 */
package com.vivo.mobilead.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

import java.lang.ref.WeakReference;

import app.crypto.codec.StringDecoder2;

/**
 * 弹窗消失的Listener.
 * 将Listener做弱引用，不会因为没来得及释放Listener利用导致内存泄露的问题
 */
public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {

    public WeakReference<T> listener;

    public WeakDismissListener(T listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // The reference is read once into a local so that the listener cannot be cleared
            // between the null check and the call.
            final DialogInterface.OnDismissListener localListener = listener.get();
            if (localListener != null) {
                localListener.onDismiss(dialog);
            }
        } catch (Throwable t) {
            String message = StringDecoder2.decode(new byte[]{}, 243) + t.getMessage();
            VADLog.e(StringDecoder2.decode(new byte[]{}, 138), message);
        }
    }
}

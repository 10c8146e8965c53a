/*
 * Implements PaySdkHost.OrderListener with two native callbacks, one taking a DialogConfig and one
 * taking an AdEvent, and keeps the PayManager from its constructor.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

import com.sdk.common.event.AdEvent;

public class PayResultCallback implements PaySdkHost.OrderListener {

    public final PayManager manager;

    static {
        xgtgU8lt.classes3Init0(3);
    }

    public PayResultCallback(final PayManager manager){
        this.manager = manager;
    }

    @Override
    public native void oO0ooO0(DialogConfig dialog);

    @Override
    public native void O0o0OO0(AdEvent event);
}

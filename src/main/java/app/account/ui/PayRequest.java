/*
 * Carries a payment request's product id, order id and payload; its three single-string methods
 * and toString all run in native code.
 */
package app.account.ui;

import android.support.util.xgtgU8lt;

import app.core.base.module.api.pay.callback.Request;

public class PayRequest implements Request {
    public String productId, orderId, payload;

    static {
        xgtgU8lt.classes3Init0(371);
    }

    public native void O0o0OO0(String value);

    public native void oO0ooO0(String value);

    public native void ooo0o0O0(String value);

    @Override
    public native String toString();
}

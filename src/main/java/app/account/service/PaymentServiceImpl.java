/*
 * Provides the payment service as an annotated implementation whose single method, given a payment
 * callback, runs in native code bound by the static block.
 */
package app.account.service;

import android.support.util.xgtgU8lt;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.base.module.api.pay.callback.PaymentCallback;
import app.core.base.module.api.service.PaymentService;

/**
 * 支付服务
 */
@ServiceImpl
public class PaymentServiceImpl implements PaymentService {
    static {
        xgtgU8lt.classes3Init0(108);
    }

    @Override
    public native void oO0ooO0(PaymentCallback callback);
}

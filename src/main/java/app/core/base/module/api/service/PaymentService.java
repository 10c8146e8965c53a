package app.core.base.module.api.service;

import app.core.base.module.api.pay.callback.PaymentCallback;

/**
 * The payment service that com.welnofen.ModuleRegistry files (PaymentServiceImpl).
 */
public interface PaymentService {
    void oO0ooO0(PaymentCallback callback);
}

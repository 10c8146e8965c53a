package app.core.base.module.api.pay.callback;

/**
 * Told the outcome of a payment-service request; called by native code.
 */
public interface PaymentCallback {
}

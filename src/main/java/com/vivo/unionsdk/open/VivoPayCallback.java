package com.vivo.unionsdk.open;

/**
 * Told the result of a vivo payment.
 */
public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}

package com.vivo.unionsdk.open;

/** The result of a withholding-agreement signing. */
public interface SignPayResultCallback {
    void onSignPayResult(int code, String msg);
}

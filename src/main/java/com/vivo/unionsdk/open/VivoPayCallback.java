package com.vivo.unionsdk.open;

/** The game's pay result: 0 paid, -1 failed or cancelled, -100 the service app died. */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}

package com.vivo.sdkplugin.handlers;

/**
 * One step of the purchase verification: it checks, then proceeds or ends the verification.
 */
public interface HandlerStep {
    void handle(HandlerContext context);

    /** The running verification, as the steps see it. */
    interface HandlerContext {
        void proceed();
    }
}

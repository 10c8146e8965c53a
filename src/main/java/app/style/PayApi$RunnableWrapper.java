/*
 * Runnable holding another Runnable in a final field; its own run method is native.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$RunnableWrapper implements Runnable {
    public final Runnable runnable;

    static {
        PFm5Lgp2X8.classes3Init0(313);
    }

    public PayApi$RunnableWrapper(PayApi api, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public native void run();
}

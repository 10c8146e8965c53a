/*
 * Runnable bound to one PayApi, held in a final field, whose run method is native.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

public class PayApi$ExitCallbackRunner implements Runnable {
    public final PayApi api;

    static {
        PFm5Lgp2X8.classes3Init0(377);
    }

    public PayApi$ExitCallbackRunner(PayApi api) {
        this.api = api;
    }

    @Override
    public native void run();
}

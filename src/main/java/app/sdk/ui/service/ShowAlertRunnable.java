/*
 * Runnable that carries the same activity and message as SdkServiceImpl.showAlert into native run.
 * The service argument is dropped, so only these two fields are available when run executes.
 */
package app.sdk.ui.service;

import android.app.Activity;
import android.support.util.xgtgU8lt;

public class ShowAlertRunnable implements Runnable {
    public final Activity activity;
    public final String message;

    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(322);
    }

    public ShowAlertRunnable(SdkServiceImpl service, Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public native void run();
}

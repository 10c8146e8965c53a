/*
 * Runnable that carries the same activity, title and message as SdkServiceImpl.showDialog into
 * native run. The service argument is not stored, so these three public final fields are all the
 * state the run call can reach.
 */
package app.sdk.ui.service;

import android.app.Activity;
import android.support.util.xgtgU8lt;

public class ShowDialogRunnable implements Runnable {
    public final Activity activity;
    public final String title;
    public final String message;

    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(185);
    }

    public ShowDialogRunnable(SdkServiceImpl service, Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public native void run();
}

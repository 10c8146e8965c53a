/*
 * Runnable that captures a context, a name and a value for a native run. The ContextSdkImpl
 * constructor argument is accepted but not stored, so run cannot reach it through any field of
 * this class.
 */
package app.sdk.ui.context;

import android.content.Context;
import android.support.util.xgtgU8lt;

public class ContextTaskRunnable implements Runnable {
    public final Context context;
    public final String name;
    public final String value;

    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(648);
    }

    public ContextTaskRunnable(ContextSdkImpl sdk, Context context, String name, String value) {
        this.context = context;
        this.name = name;
        this.value = value;
    }

    @Override
    public native void run();
}

/*
 * Collects settings for a float window into a fresh WindowParams tied to one Activity. The three
 * native setters return a FloatWindowBuilder, which allows chained calls, and OooOo0 returns
 * nothing.
 */
package app.fenmenix.window;

import android.app.Activity;
import android.support.util.xgtgU8lt;
import android.view.View;

import app.ui.listener.PopupListener;

public class FloatWindowBuilder {

    public final Activity activity;

    public final WindowParams params = new WindowParams();

    static {
        xgtgU8lt.classes2Init0(50);
    }

    public FloatWindowBuilder(Activity activity) {
        this.activity = activity;
    }

    public native FloatWindowBuilder O0o0OO0(View anchorView);

    public native FloatWindowBuilder ooo0o0O0(String adId);

    public native FloatWindowBuilder oO0ooO0(PopupListener callback);

    public native void OooOo0();
}

/*
 * Passes a View click to native onClick. The SdkClickHost it was built with is kept in a public
 * final field for that code to use.
 */
package app.sdk.ui;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    public final SdkClickHost host;

    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(113);
    }

    public ViewClickListener(SdkClickHost host) {
        this.host = host;
    }

    @Override
    public native void onClick(View v);
}

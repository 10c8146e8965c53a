/*
 * Listener for a dialog's negative button. It stores the SdkClickHost.DialogCallback it is given
 * and passes clicks to native onClick, which can reach that callback through the public field.
 */
package app.sdk.ui;

import android.content.DialogInterface;
import android.support.util.xgtgU8lt;

public class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final SdkClickHost.DialogCallback callback;

    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(425);
    }

    public DialogNegativeListener(SdkClickHost.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}

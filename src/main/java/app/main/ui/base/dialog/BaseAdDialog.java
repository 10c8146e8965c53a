package app.main.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;

/** The dialog that PopupManager shows ads in; PopupManager's packed (native) code drives it. */
public class BaseAdDialog extends Dialog {

    public BaseAdDialog(Context context) {
        super(context);
    }
}

package com.landeno.privacyview;

import android.app.Dialog;
import android.content.Context;

/** The privacy consent dialog: it can't be cancelled, only answered. */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(ResourceUtil.getLayoutId(context, "privacy_dialog"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

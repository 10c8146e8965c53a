package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.TextView;

/** The ad's download button: its text tells the download's state (download, pause, install, open). */
public class ActionButton extends TextView {

    public ActionButton(Context context) {
        super(context);
    }

    public void setInstallText(String text) {
        setText(text);
    }
}

package com.vivo.mobilead.view;

import android.content.Context;
import android.widget.LinearLayout;

/** The linear layout ad containers are built on. */
public class BaseAdFrame extends LinearLayout {

    public BaseAdFrame(Context context) {
        super(context);
    }
}

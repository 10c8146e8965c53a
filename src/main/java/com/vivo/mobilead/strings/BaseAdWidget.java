package com.vivo.mobilead.strings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The linear layout ad cards are built on. */
public class BaseAdWidget extends LinearLayout {

    public BaseAdWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

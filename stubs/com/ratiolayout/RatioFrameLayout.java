/*
 * Stand-in for the ratio layout library's RatioFrameLayout (not served as a jar): a plain
 * FrameLayout; the project's code only declares fields and parameters of this type.
 */
package com.ratiolayout;

import android.content.Context;
import android.widget.FrameLayout;

public class RatioFrameLayout extends FrameLayout {
    public RatioFrameLayout(Context context) {
        super(context);
    }
}

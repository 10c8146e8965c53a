package com.vivo.mobilead.smallcard;

import android.content.Context;
import android.widget.RelativeLayout;

/** The small card's body: header, material and text are laid out in it. */
public class CardRootLayout extends RelativeLayout {
    public CardRootLayout(Context context) {
        super(context);
    }
}

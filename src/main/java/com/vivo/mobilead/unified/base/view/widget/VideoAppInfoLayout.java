package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

/** The app's facts and its three links under a card's video. */
public class VideoAppInfoLayout extends AppInfoLayout {
    public VideoAppInfoLayout(Context context) {
        super(context);
    }
}

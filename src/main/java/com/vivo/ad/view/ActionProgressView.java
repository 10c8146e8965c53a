package com.vivo.ad.view;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.util.AdDataUtils;

/** The small download line of a feed card: it shows the ad's button text in the card's colour. */
public class ActionProgressView extends TextView {

    public ActionProgressView(Context context) {
        super(context);
    }

    public void setStyle(int color, int textSizeSp) {
        setTextColor(color);
        setTextSize(1, textSizeSp);
    }

    public void bind(AdConfig item, int displayMode) {
        setText(AdDataUtils.getButtonText(getContext(), item));
    }
}

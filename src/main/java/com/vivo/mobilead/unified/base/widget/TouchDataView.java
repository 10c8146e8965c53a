/*
 * Layout that records where a press starts and, on release, asks TouchHelper whether the gesture
 * was a slide for its ad config. A handled slide consumes the release. Until setData supplies a
 * config, no release is checked for a slide and all events go through BaseAdLayout as usual.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.strings.BaseAdLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.popup.bigcard.TouchHelper;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class TouchDataView extends BaseAdLayout implements S1View {

    /**
     * Y of the most recent ACTION_DOWN in view coordinates. It is 0 until the first press and is
     * overwritten on each new press.
     */
    private float touchY;
    /**
     * Null until setData is called, and while it is null, slide handling is skipped.
     */
    private AdConfig adData;

    private String firstText = StringDecoder.decode(new byte[]{97}, 80);
    private String secondText = StringDecoder.decode(new byte[]{-98}, 172);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 81);


    /**
     * Delegates with null attributes and, through the next constructor, a default style of 0.
     */
    public TouchDataView(@NonNull Context context) {
        this(context, null);
    }

    public TouchDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared, so only plain down and up events match a case.
        int clickType = event.getAction();
        switch (clickType) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // a handled slide consumes the release
                if (adData != null && TouchHelper.handleSlide(getContext(), adData, event.getY(), touchY)) {
                    return true;
                }
                break;
        }
        // Reached for presses, other actions and releases not handled as slides.
        return super.onTouchEvent(event);
    }

    /**
     * Replacing the config affects only releases that come after this call.
     */
    public void setData(AdConfig data) {
        this.adData = data;
    }

}

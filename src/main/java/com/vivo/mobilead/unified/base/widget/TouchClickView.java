/*
 * AdIconView that tracks the vertical distance of each touch and lets TouchHelper treat a press
 * and release as a slide for the stored ad config. A handled slide consumes the release.
 * Otherwise, the event and any resulting click go through AdIconView as usual, and onClick reports
 * the touch position to the listener.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.popup.bigcard.TouchHelper;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class TouchClickView extends AdIconView implements S1View {

    /**
     * The Y of the latest press, relative to this view. It is kept until the next ACTION_DOWN and
     * is 0 before any press.
     */
    private float touchY;
    /**
     * Set only through setData and passed to TouchHelper on every release, without a null check
     * here.
     */
    private AdConfig adData;

    private String firstText = StringDecoder.decode(new byte[]{7}, 54);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 195);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 146);


    public TouchClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Built from the inherited touch fields, with a false flag and the CLICK type.
        AdClickInfo info = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK).withView(view);
        AdWidgetClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onClick(view, info);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared whole, so only plain down and up events match. Any other action
        // goes straight to the superclass.
        int clickType = event.getAction();
        switch (clickType) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // a handled slide consumes the release
                if (TouchHelper.handleSlide(getContext(), adData, event.getY(), touchY)) {
                    return true;
                }
                break;
        }
        // Press events and unhandled releases reach AdIconView, which keeps normal click handling.
        return super.onTouchEvent(event);
    }

    /**
     * The latest call replaces the earlier config and takes effect on the next release.
     */
    public void setData(AdConfig data) {
        this.adData = data;
    }

}

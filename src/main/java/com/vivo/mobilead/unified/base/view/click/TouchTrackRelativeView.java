/*
 * A RelativeLayout that keeps a TouchInfo record of the latest gesture for the ClickStatusCallback
 * getters. onTouchEvent is the only writer. It notes the press point; then, on release, the lift
 * point plus a timestamp, or on cancel just a timestamp. After that it lets RelativeLayout handle
 * the event as usual.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;

public class TouchTrackRelativeView extends RelativeLayout implements S8View, ClickStatusCallback {
    public TouchTrackRelativeView(Context context) {
        // The constructors chain down to the three-argument form with a null AttributeSet and a
        // zero default style.
        this(context, null);
    }

    private String firstDecoded = XorDecoder.decode(new byte[]{100}, 85);
    private String secondDecoded = StringDecryptor.decryptString(new byte[0], 74);
    private String thirdDecoded = XorDecoder.decode(new byte[]{-34}, 235);
    private final TouchInfo touchInfo = new TouchInfo();

    @Override
    public long getTouchTime() {
        return this.touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return this.touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return this.touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The action is not masked, so pointer-down and pointer-up events from a second finger do
        // not match these constants and leave TouchInfo unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.touchInfo.setEndCoordinate(motionEvent.getX(), motionEvent.getY());
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture is still marked as touched, but its end coordinate is left
                // as it was.
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            }
        } else {
            this.touchInfo.setStartCoordinate(motionEvent.getX(), motionEvent.getY());
        }
        return super.onTouchEvent(motionEvent);
    }

    public TouchTrackRelativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TouchTrackRelativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}

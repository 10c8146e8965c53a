/*
 * A LinearLayout that keeps its own touch history in a TouchInfo and answers the
 * ClickStatusCallback queries from it. A press sets the start point. A release sets the end point
 * and marks a touch with the current time. A cancel only marks the touch.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

public class TouchTrackLinearView extends LinearLayout implements S3View, ClickStatusCallback {
    public TouchTrackLinearView(Context context) {
        super(context);
    }

    private final TouchInfo touchInfo = new TouchInfo();
    private String firstDecoded = XorDecoder.decode(new byte[]{20}, 39);
    private String secondDecoded = StringDecryptor.decryptString(new byte[0], 210);
    private String thirdDecoded = XorDecoder.decode(new byte[]{-116}, 185);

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
        // Raw action codes: 0 is press, 1 is release and 3 is cancel. Any other action, such as a
        // move, goes to super without touching TouchInfo.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                this.touchInfo.setEndCoordinate(motionEvent.getX(), motionEvent.getY());
                // A release both marks the touch and stamps it with wall-clock milliseconds from
                // System.currentTimeMillis.
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            } else if (action == 3) {
                this.touchInfo.setTouch(true, System.currentTimeMillis());
            }
        } else {
            this.touchInfo.setStartCoordinate(motionEvent.getX(), motionEvent.getY());
        }
        return super.onTouchEvent(motionEvent);
    }
}

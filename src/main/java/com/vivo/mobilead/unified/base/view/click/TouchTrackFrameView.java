/*
 * A FrameLayout that stores gesture points and finish time in a TouchInfo, read back through the
 * ClickStatusCallback getters. It has only a context constructor.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class TouchTrackFrameView extends FrameLayout implements S9View, ClickStatusCallback {

    private String decoy = XorDecoder.decode(new byte[]{10}, 56);
    private String filler = StringDecryptor.decryptString(new byte[]{}, 65);
    private String padding = XorDecoder.decode(new byte[]{-94}, 151);

    /**
     * Shared by onTouchEvent, which writes it, and the getters, which read it.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackFrameView(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns the time stored on the last UP or CANCEL.
     */
    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL are recorded; other actions leave touchInfo as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel marks the touch without an end coordinate.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // Returning false on ACTION_DOWN, as a plain layout does, means no ACTION_UP arrives here.
        return super.onTouchEvent(event);
    }
}

/*
 * A LinearLayout that records where each gesture began and ended and when it finished, and reports
 * that through ClickStatusCallback. It handles no clicks itself.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class TouchTrackLinearLayout extends LinearLayout implements S1View, ClickStatusCallback {

    private String decoy = StringDecryptor.decryptString(new byte[]{}, 165);
    private String filler = XorDecoder.decode(new byte[]{-5}, 201);
    private String padding = XorDecoder.decode(new byte[]{73}, 125);

    /**
     * Created with the view and overwritten by each new gesture.
     */
    private final TouchInfo touchInfo = new TouchInfo();
    public TouchTrackLinearLayout(Context context) {
        // Chains to the three-argument constructor with null attributes and style 0.
        this(context, null);
    }

    public TouchTrackLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The getters return what onTouchEvent last stored.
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
        // Touches handled by a child never reach this method, so only touches that fall through to
        // the layout are recorded.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                // UP records both the end point and a wall-clock time.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL sets the time without an end point.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // Recording comes first. If super returns false on DOWN, later events of the gesture skip
        // this view.
        return super.onTouchEvent(event);
    }
}

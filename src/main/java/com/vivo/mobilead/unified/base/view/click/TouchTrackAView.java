/*
 * A ClickableAdView that records touch start, end and time in a TouchInfo and exposes them through
 * ClickStatusCallback. onTouchEvent fills the TouchInfo; the three getters only read it. onClick
 * builds the click info from view data when a listener is set.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.view.ClickableAdView;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.util.CommonUtil;

public class TouchTrackAView extends ClickableAdView implements S6View, ClickStatusCallback {

    private String decoy = XorDecoder.decode(new byte[]{33}, 16);
    private String filler = XorDecoder.decode(new byte[]{-78}, 134);
    private String padding = XorDecoder.decode(new byte[]{35}, 22);

    /**
     * One instance for the life of the view; each gesture writes over the previous values.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackAView(Context context) {
        super(context);
    }

    /**
     * This and the next two getters only read what onTouchEvent has stored in touchInfo.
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
    public void onClick(View view) {
        // Nothing is built without a listener; there is no try block, so a failure skips the call.
        if (clickListener != null) {
            AdClickInfo adClickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, ApiConfig.ClickScene.WIDGET)
                    .fillFromView(view);
            CommonUtil.attachViewInfo(view, adClickInfo);
            clickListener.onClick(view, adClickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN stores the start point, UP the end point and the touch time; CANCEL stores the time
        // but no end point. MOVE and other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(event.getX(), event.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // Recording happens first, so it stays in place whatever super returns.
        return super.onTouchEvent(event);
    }
}

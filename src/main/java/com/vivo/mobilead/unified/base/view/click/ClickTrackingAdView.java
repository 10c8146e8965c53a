/*
 * An interstitial container that records where it was last lifted and reports its own clicks.
 * onTouchEvent stores coordinates on ACTION_UP, the constructor makes the view its own click
 * listener, and onClick builds the info from the stored values. The widget callback is kept in
 * this class, not in the superclass.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;
import com.vivo.mobilead.util.CommonUtil;

public class ClickTrackingAdView extends InterstitialContainer implements View.OnClickListener,S1View {

    /**
     * All four start at zero, so a click with no earlier ACTION_UP reports position 0,0.
     */
    private int touchX = 0;
    private int touchY = 0;
    private int rawTouchX = 0;
    private int rawTouchY = 0;
    private AdWidgetClickListener clickCallback;
    private String decoy = StringDecryptor.decryptString(new byte[]{}, 131);
    private String filler = XorDecoder.decode(new byte[]{56}, 10);
    private String padding = StringDecryptor.decryptString(new byte[]{}, 99);

    public ClickTrackingAdView(Context context) {
        super(context);
        // Registering itself is what sends taps into onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdClickInfo adClickInfo = new AdClickInfo();
        try {
            // Uses the fields recorded in onTouchEvent; area is set before jump here, unlike the
            // other views, and a failure leaves the blank info.
            adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ApiConfig.ClickScene.WIDGET)
                    .setArea(NativeManager.getInstance().getArea(v))
                    .setJump(NativeManager.getInstance().handlerJump(v));
            CommonUtil.attachViewInfo(v, adClickInfo);
        } catch (Exception e) {
        }
        AdWidgetClickListener listener = clickCallback;
        if (listener != null) {
            listener.onClick(v, adClickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored before calling super, because the platform View performs the click while handling
        // ACTION_UP, so onClick sees this tap's values.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        // Kept only in clickCallback; onClick reads this field, and the superclass is not told
        // about it.
        clickCallback = listener;
    }
}

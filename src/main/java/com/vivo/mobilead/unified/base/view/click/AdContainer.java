/*
 * Interstitial container that acts as its own click listener. onTouchEvent records where the
 * finger lifted. The click that Android's View.onTouchEvent then performs builds an AdClickInfo
 * from those coordinates, reports it, and forwards it to the callback set through
 * setOnADWidgetClickListener. The four coordinate fields are state shared by both methods and hold
 * the most recent release.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;
import com.vivo.mobilead.util.CommonUtil;

public class AdContainer extends InterstitialContainer implements View.OnClickListener, S8View {
    private com.vivo.mobilead.unified.base.callback.AdWidgetClickListener clickCallback;
    private int touchX = 0;
    private int touchY = 0;
    /**
     * Screen-relative position of the last release; touchX and touchY hold the position relative
     * to this view. All four stay 0 until a first release is seen, for example when performClick
     * is called from code.
     */
    private int rawTouchX = 0;
    private int rawTouchY = 0;
    private String firstDecoded = XorDecoder.decode(new byte[]{-98}, 175);
    private String secondDecoded = StringDecryptor.decryptString(new byte[0], 90);
    private String thirdDecoded = XorDecoder.decode(new byte[]{-124}, 177);

    public AdContainer(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AdClickInfo clickInfo = new AdClickInfo();
        try {
            clickInfo = AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ClickType.CLICK)
                    .setArea(NativeManager.getInstance().getArea(view)).setJumpInfo(NativeManager.getInstance().handlerJump(view));
            CommonUtil.reportClick(view, clickInfo);
        } catch (Exception ignored) {
        }
        AdWidgetClickListener adWidgetClickListener = this.clickCallback;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onClick(view, clickInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP. Coordinates are truncated toward zero, so a raw X of 540.7 is
        // stored as 540. They must be saved before super runs, because that is where the click is
        // triggered.
        if (motionEvent.getAction() == 1) {
            this.rawTouchX = (int) motionEvent.getRawX();
            this.rawTouchY = (int) motionEvent.getRawY();
            this.touchX = (int) motionEvent.getX();
            this.touchY = (int) motionEvent.getY();
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setOnADWidgetClickListener(com.vivo.mobilead.unified.base.callback.AdWidgetClickListener adWidgetClickListener) {
        this.clickCallback = adWidgetClickListener;
    }
}

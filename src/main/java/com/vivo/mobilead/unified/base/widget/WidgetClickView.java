/*
 * Interstitial container that records its own touch coordinates on each release and, as its own
 * click listener, reports them with NativeManager area and jump data to a listener it holds
 * itself. Its private fields hide InterstitialContainer's coordinate and listener fields, so
 * clicks report only what this class records. If building the report throws an Exception, an empty
 * AdClickInfo is sent instead.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.view.InterstitialContainer;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class WidgetClickView extends InterstitialContainer implements View.OnClickListener, S1View {

    /**
     * Set only through setOnADWidgetClickListener. While it is null, clicks build a report but
     * send it nowhere.
     */
    private AdWidgetClickListener listener;
    /**
     * All four start at 0, so a click that fires before any recorded release reports 0
     * coordinates.
     */
    private int clickX = 0, clickY = 0, rawX = 0, rawY = 0;

    private String firstText = StringDecoder.decode(new byte[]{44}, 29);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 7);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 147);

    public WidgetClickView(Context context) {
        super(context);
        // Registers this instance as its own click handler, so onClick below runs for every click
        // the view performs.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Reported as it is if any call in the try block throws an Exception.
        AdClickInfo info = new AdClickInfo();
        try {
            // The area is set before the jump here, the opposite order to the other widgets. An
            // exception in the area lookup means the jump lookup never runs.
            info = AdClickInfo.create(this.rawX, this.rawY, this.clickX, this.clickY, false, AdModelType.CLICK)
                    .setArea(NativeManager.getInstance().getArea(view))
                    .setJump(NativeManager.getInstance().handlerJump(view));
        } catch (Exception e) {
        }
        // Uses this class's own field, not the listener InterstitialContainer holds.
        if (listener != null) {
            listener.onClick(view, info);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // keep the release position for the next click report
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The fields are written before super.onTouchEvent runs, so a click triggered by this
            // release already sees them. The casts drop the fraction, so a raw X of 412.8 becomes
            // 412. Raw values are screen positions, and the others are relative to this view.
            this.rawX = (int) event.getRawX();
            this.rawY = (int) event.getRawY();
            this.clickX = (int) event.getX();
            this.clickY = (int) event.getY();
        }
        // Every event, including the release, still reaches the superclass unchanged.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        // This call does not call super, so InterstitialContainer's own listener, if any, is not
        // set by it.
        this.listener = listener;
    }
}

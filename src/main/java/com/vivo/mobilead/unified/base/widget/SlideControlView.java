/*
 * Layout that, while sliding is enabled, asks its parents not to intercept touch events from a
 * press until its release. Disabled sliding, which is the default, leaves event dispatch
 * untouched. Every branch still passes the event on to the superclass, so which child receives the
 * gesture and what is returned never change.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.strings.BaseAdLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SlideControlView extends BaseAdLayout implements S14View {

    /**
     * False until setSlideEnable(true) is called, so by default no intercept requests are made.
     */
    private boolean slideEnabled;
    private String firstText = StringDecoder.decode(new byte[]{-45}, 226);
    private String secondText = StringDecoder.decode(new byte[]{112}, 67);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 29);

    public SlideControlView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // while sliding is enabled, parents may not intercept the gesture until it ends
        if (!this.slideEnabled || ev == null) {
            // A null event also takes this path and is passed through unchanged.
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == 0) {
            // Action 0 is ACTION_DOWN. The request covers the whole gesture, until the parents are
            // told otherwise.
            requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == 1) {
            // Action 1 is ACTION_UP. Parents may intercept again from the next gesture.
            requestDisallowInterceptTouchEvent(false);
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * The new value is used from the next dispatched event. Changing it mid-gesture can skip the
     * matching down or up branch.
     */
    public void setSlideEnable(boolean enable) {
        this.slideEnabled = enable;
    }

}

/*
 * Action button whose click first applies the current click state and then reports the touch with
 * a fixed click type, ratio, area and jump to the listener. Nothing runs, not even the state
 * change, unless a listener is set, and a failure while building the report sends an empty report
 * instead.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ActionButton;

import app.crypto.codec.StringDecoder;

public class NativeClickView2 extends ActionButton implements S2View {

    private String firstText = StringDecoder.decode(new byte[]{36}, 21);
    private String secondText = StringDecoder.decode(new byte[]{-54}, 254);
    private String thirdText = StringDecoder.decode(new byte[]{-81}, 154);

    /**
     * All constructors funnel into the three-argument form, with a null attribute set and a zero
     * default style when these are not given.
     */
    public NativeClickView2(Context context) {
        this(context, null);
    }

    public NativeClickView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NativeClickView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onClick(View view) {
        // With no listener, the click leaves clickState unapplied and builds no report.
        if (clickListener != null) {
            // The state is applied before the report is built, so it changes even when building
            // the report fails.
            applyClickState(clickState);
            AdClickInfo clickInfo = new AdClickInfo();
            try {
                // Uses touchX and touchY from ActionButton as the view-relative position. The
                // click type is 1 and the ratio is -1.0. If the area or jump lookup throws, the
                // caught Throwable leaves clickInfo empty.
                clickInfo = AdClickInfo.create(rawX, rawY, touchX, touchY, true, AdModelType.CLICK).setClickType(1)
                        .setRatio(-1.0).setRatio(-1.0).setArea(NativeManager.getInstance().getArea(view))
                        .setJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable e) {
            }
            // Always called once the listener check passes, with the full or the empty report.
            clickListener.onClick(view, clickInfo);
        }
    }
}

/*
 * FrameLayout that shows each touch event to the TouchHandler registered for its activity's
 * container, then continues normal dispatch.
 */
package app.ad.core.view;

import app.ad.sdk.core.base.event.EventBus2;
import app.ad.sdk.core.base.event.touch.TouchHandler;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchLayout extends FrameLayout {

    public final AdActivity activity;

    public TouchLayout(AdActivity adActivity, Context context) {
        super(context);
        this.activity = adActivity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final TouchHandler handler = EventBus2.getInstance().getTouchHandler(AdActivity.getContainer(activity));
        // With no handler registered for the container, the event goes straight to normal
        // dispatch.
        if (null != handler) {
            handler.dispatchTouch(ev, false);
        }
        // Whether the event is consumed depends only on the FrameLayout dispatch, not on the
        // handler.
        return super.dispatchTouchEvent(ev);
    }

}

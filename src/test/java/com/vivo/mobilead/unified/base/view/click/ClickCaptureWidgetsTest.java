package com.vivo.mobilead.unified.base.view.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.IndexedClickView2;
import com.vivo.mobilead.unified.base.widget.WidgetClickView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a click widget reaches its listener once, with an AdClickInfo that carries the touch
 * point in the view and the view itself; the touch-tracking layouts tell a tap from a slide.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickCaptureWidgetsTest {
    private Activity activity;
    private FrameLayout root;
    private final List<View> clickedViews = new ArrayList<>();
    private final List<AdClickInfo> clicks = new ArrayList<>();
    private final AdWidgetClickListener listener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo clickInfo) {
            clickedViews.add(view);
            clicks.add(clickInfo);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T add(T view) {
        root.addView(view, new FrameLayout.LayoutParams(200, 100));
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        return view;
    }

    @Test
    public void tapOnEachWidgetHandsTheTouchPointToTheListenerOnce() {
        AdClickView frameWidget = add(new AdClickView(activity));
        frameWidget.setOnADWidgetClickListener(listener);
        IndexedClickView2 iconWidget = add(new IndexedClickView2(activity, 8));
        iconWidget.setOnADWidgetClickListener(listener);
        WidgetClickView containerWidget = add(new WidgetClickView(activity));
        containerWidget.setOnADWidgetClickListener(listener);

        tap(frameWidget, 30, 40);
        tap(iconWidget, 55, 25);
        tap(containerWidget, 70, 15);

        assertEquals(3, clicks.size());
        assertSame(frameWidget, clickedViews.get(0));
        assertEquals(30f, clicks.get(0).clickX, 0.01f);
        assertEquals(40f, clicks.get(0).clickY, 0.01f);
        assertTrue(clicks.get(0).fromWidget);
        assertTrue(clicks.get(0).jump);
        assertSame(iconWidget, clicks.get(1).view);
        assertEquals(55f, clicks.get(1).clickX, 0.01f);
        assertEquals(25f, clicks.get(1).clickY, 0.01f);
        assertFalse(clicks.get(1).fromWidget);
        assertSame(containerWidget, clickedViews.get(2));
        assertEquals(70f, clicks.get(2).clickX, 0.01f);
        assertEquals(15f, clicks.get(2).clickY, 0.01f);
    }

    @Test
    public void touchTrackingLayoutTellsATapFromASlide() {
        TouchTrackFrameLayout layout = add(new TouchTrackFrameLayout(activity));
        assertFalse(layout.isTouchable());

        long before = System.currentTimeMillis();
        tap(layout, 10, 10);
        assertTrue(layout.isTouchable());
        assertTrue(layout.isClicked());
        assertTrue(layout.getTouchTime() >= before);

        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 150, 10, 0));
        assertFalse(layout.isClicked());
    }
}

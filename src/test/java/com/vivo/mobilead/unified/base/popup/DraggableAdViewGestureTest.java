package com.vivo.mobilead.unified.base.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.webbridge.ExposureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The floating ad icon: a drag moves it (its drag listener gets the offsets) without a click; a tap clicks once; shown, it is exposed once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class DraggableAdViewGestureTest {

    @Test
    public void dragMovesWithoutClickAndTapClicksOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DraggableAdView adView = new DraggableAdView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(adView);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        final List<AdClickInfo> clicks = new ArrayList<>();
        adView.setAdClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        }, new AdConfig());
        final float[] dragged = new float[2];
        adView.setDragListener(new DraggableAdView.DragListener() {
            @Override
            public void onDrag(float deltaX, float deltaY) {
                dragged[0] += deltaX;
                dragged[1] += deltaY;
            }
        });

        float center = adView.getWidth() / 2f;
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, center, center, 0));
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, center + 20, center, 0));
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, center + 60, center + 30, 0));
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, center + 60, center + 30, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60f, dragged[0], 0.01f);
        assertEquals(30f, dragged[1], 0.01f);
        assertEquals(0, clicks.size());

        adView.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_DOWN, center, center, 0));
        adView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, center + 1, center, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
    }

    @Test
    public void exposureIsReportedOnceWhileItRedraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DraggableAdView adView = new DraggableAdView(activity);
        final int[] exposures = {0};
        adView.setExposureListener(new ExposureListener() {
            @Override
            public void onExposure() {
                exposures[0]++;
            }
        });
        activity.setContentView(adView);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 3; i++) {
            adView.getViewTreeObserver().dispatchOnPreDraw();
        }
        assertEquals(1, exposures[0]);
    }
}

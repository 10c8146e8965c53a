package com.vivo.mobilead.unified.base.view.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The cards' download button shows the ad's button text, and a tap reaches the listener as an AdClickInfo. */
@RunWith(RobolectricTestRunner.class)
public class CardDownloadButtonTest {

    @Test
    public void buttonShowsTheModelsTextAndHandsTheTapToTheListener() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AdConfig ad = AdModels.appAd("Star Farm", "Farm Studio", "1.2", 2048, "Grow stars");
        AdModels.set(ad.getReportInfo(), "buttonText", "Install");

        AdButtonView button = new AdButtonView(activity);
        root.addView(button, new FrameLayout.LayoutParams(200, 80));
        button.setText(ad);
        final List<View> views = new ArrayList<>();
        final List<AdClickInfo> clicks = new ArrayList<>();
        button.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                views.add(view);
                clicks.add(clickInfo);
            }
        });
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);

        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 20, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Install", button.getText().toString());
        assertEquals(1, clicks.size());
        assertSame(button, views.get(0));
        AdClickInfo info = clicks.get(0);
        assertEquals(30f, info.clickX, 0f);
        assertEquals(20f, info.clickY, 0f);
        assertTrue(info.fromWidget);
    }
}

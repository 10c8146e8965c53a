package com.galdavik.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on the float button: it dims while pressed and reports the click when let go without a drag. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    @Test
    public void tapDimsThenClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatButton button = new FloatButton(activity, android.R.layout.activity_list_item, android.R.id.icon);
        final int[] clicks = new int[1];
        button.setOnClickListener(v -> clicks[0]++);
        ImageView image = button.getmImageView();
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(0.5f, image.getAlpha(), 0f);
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 104, 103, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 104, 103, 0));
        assertEquals(1f, image.getAlpha(), 0f);
        assertEquals(1, clicks[0]);
    }
}

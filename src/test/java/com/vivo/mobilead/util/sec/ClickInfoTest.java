package com.vivo.mobilead.util.sec;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.vivo.mobilead.model.ViewClickInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** What a click on an ad view records of the touch it took. */
@RunWith(RobolectricTestRunner.class)
public class ClickInfoTest {

    @Test
    public void snapshotKeepsTheTouchPressureAndSizeAndClearsThem() {
        ViewClickInfo info = new ViewClickInfo();
        info.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        info.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 20f, 0.6f, 0.3f, 0, 1f, 1f, 0, 0));

        ViewClickInfo snapshot = info.snapshotAndReset();
        assertEquals(0.6f, snapshot.getPressure(), 0.001f);
        assertEquals(0.3f, snapshot.getTouchSize(), 0.001f);
        assertEquals(0f, info.getPressure(), 0.001f);
        assertEquals(0f, info.getTouchSize(), 0.001f);
    }
}

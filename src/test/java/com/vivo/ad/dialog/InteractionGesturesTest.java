package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** The interactive widget's gestures: a shake (accelerometer, through the ShakeManager) or a tap on its hot area makes one click. */
@RunWith(RobolectricTestRunner.class)
public class InteractionGesturesTest {

    private Activity activity;
    private SensorManager sensorManager;
    private final List<AdClickInfo> clicks = new ArrayList<>();
    private final AdClickListener listener = new AdClickListener() {
        @Override
        public void onClick(AdClickInfo clickInfo) {
            clicks.add(clickInfo);
        }

        @Override
        public void onViewClick(View view, AdClickInfo clickInfo) {
            clicks.add(clickInfo);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        DiskCache.getInstance().initCaches(activity);
        DiskCache.getInstance().saveToSecondaryCache("shake-animation", new ByteArrayInputStream("{}".getBytes()));
    }

    /** A shake ad (type 3) whose animation is cached, shown in the activity. */
    private AdInteractionController showShakeAd(BaseAdInfo info) {
        AdInteractionController controller = new AdInteractionController(activity, info, 2, null, listener);
        RelativeLayout root = new RelativeLayout(activity);
        root.addView(controller.getAdView());
        activity.setContentView(root);
        return controller;
    }

    private BaseAdInfo shakeAd() {
        BaseAdInfo info = new BaseAdInfo();
        info.setType(3);
        AdSizeInfo area = new AdSizeInfo();
        area.setWidth(0f);
        area.setHeight(16f);
        area.setMarginX(120f);
        area.setMarginY(120f);
        info.setSplashInfo(area);
        AdModels.set(info, "title", "shake-animation");
        return info;
    }

    /** A tap ad (type 4): 120dp square, its hot area 80x40dp at (10, 10). */
    private BaseAdInfo tapAd() {
        BaseAdInfo info = shakeAd();
        info.setType(4);
        AdSizeInfo hotArea = new AdSizeInfo();
        hotArea.setWidth(10f);
        hotArea.setHeight(10f);
        hotArea.setMarginX(80f);
        hotArea.setMarginY(40f);
        info.setInterstitialInfo(hotArea);
        return info;
    }

    private void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x + 2, y + 2, 0));
    }

    private void move(float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z})
                .setTimestamp(System.nanoTime())
                .build();
        shadowOf(sensorManager).sendSensorEventToListeners(event);
    }

    @Test
    public void shakeAboveThresholdClicksOnce() {
        BaseAdInfo info = shakeAd();
        AdInteractionController controller = showShakeAd(info);
        assertTrue(controller.getAdView() instanceof AdLottieView);

        move(0f, 0f, 9.8f);
        assertEquals(0, clicks.size());

        move(18f, 6f, 9.8f);
        move(20f, 6f, 9.8f);
        assertEquals(1, clicks.size());
        assertSame(info, clicks.get(0).adInfo);
        assertEquals(3, clicks.get(0).type);
        assertTrue(controller.getShakeStrength() > 15);
        assertEquals(18.0, controller.getShakeX(), 0.001);
    }

    @Test
    public void pausedAdIgnoresShakeUntilResumed() {
        AdInteractionController controller = showShakeAd(shakeAd());
        controller.setPaused(true);
        move(18f, 6f, 9.8f);
        assertEquals(0, clicks.size());

        controller.setPaused(false);
        move(18f, 6f, 9.8f);
        assertEquals(1, clicks.size());
    }

    @Test
    public void tapInHotAreaClicksWidgetOnce() {
        BaseAdInfo info = tapAd();
        final List<AdClickInfo> widgetClicks = new ArrayList<>();
        AdInteractionController controller = new AdInteractionController(activity, info, 2,
                new AdWidgetClickListener() {
                    @Override
                    public void onClick(View view, AdClickInfo clickInfo) {
                        widgetClicks.add(clickInfo);
                    }
                }, listener);
        View adView = controller.getAdView();

        tap(adView, 110f, 100f);
        assertEquals(0, widgetClicks.size());

        tap(adView, 50f, 30f);
        assertEquals(1, widgetClicks.size());
        assertTrue(widgetClicks.get(0).directClick);
        assertEquals(52f, widgetClicks.get(0).clickX, 0.01f);
        assertEquals(0, clicks.size());
    }
}

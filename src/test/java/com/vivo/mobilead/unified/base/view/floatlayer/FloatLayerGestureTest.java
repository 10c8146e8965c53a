package com.vivo.mobilead.unified.base.view.floatlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.FloatLayerInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/** A float layer bound by FloatLayerView.bindData shows at its time; a tap on it is one click, its close mark closes it. */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerGestureTest {

    @Test
    public void layerDueNowShowsAndATapOnItClicksOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiskCache.getInstance().initCaches(activity);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        DiskCache.getInstance().saveToMainCache("float-material", new ByteArrayInputStream(png.toByteArray()));
        DiskCache.getInstance().saveToSecondaryCache("float-material", new ByteArrayInputStream(png.toByteArray()));

        FloatLayerInfo layer = new FloatLayerInfo();
        AdModels.set(layer, "materialId", "float-material");
        AdModels.set(layer, "startTime", 3L);
        AdModels.set(layer, "endTime", 8L);
        AdModels.set(layer, "enabled", true);
        AdModels.set(layer, "layerType", 2);
        LinkedHashMap<Integer, LinkedList<FloatLayerInfo>> layers = new LinkedHashMap<>();
        layers.put(2, new LinkedList<>(java.util.Collections.singletonList(layer)));
        AdConfig ad = new AdConfig();
        AdModels.set(ad, "floatLayers", layers);

        final List<AdClickInfo> clicks = new ArrayList<>();
        final List<String> closed = new ArrayList<>();
        FloatLayerView view = new FloatLayerView(activity, false);
        view.bindData(ad, null, (v, info) -> clicks.add(info), new FloatLayerView.FloatLayerListener() {
            @Override
            public void onEvent(String eventType, String materialId) {
            }

            @Override
            public void onLayerClosed(int layerType) {
                closed.add("type " + layerType);
            }

            @Override
            public void onLayerShown(int showCount, int layerType, String materialId) {
            }

            @Override
            public void onSpeedupChanged(int showCount, boolean viewHidden) {
            }
        });

        assertNull(view.obtainFloatLayer(1, 2, null, false));
        ViewGroup shown = (ViewGroup) view.obtainFloatLayer(3, 2, null, false);
        assertNotNull(shown);

        View material = shown.getChildAt(0);
        material.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 4f, 4f, 0));
        material.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 4f, 0));
        assertEquals(1, clicks.size());
        assertEquals(ClickType.CLICK, clicks.get(0).triggerType);

        shown.getChildAt(1).performClick();
        assertEquals(1, closed.size());
        // once closed, the layer takes no more taps
        material.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_DOWN, 4f, 4f, 0));
        material.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 4f, 4f, 0));
        assertEquals(1, clicks.size());
    }
}

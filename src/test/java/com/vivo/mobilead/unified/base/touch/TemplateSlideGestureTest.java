package com.vivo.mobilead.unified.base.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.unified.base.view.AdTouchListener;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** A slide ad (type 1) in a template's item node, shown through AdTouchHandler: an upward slide makes one click, a sideways or downward one none. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSlideGestureTest {

    private final List<AdClickInfo> clicks = new ArrayList<>();

    @Test
    public void upwardSlideClicksOnceAndSidewaysOrDownwardSlideDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiskCache.getInstance().initCaches(activity);
        DiskCache.getInstance().saveToSecondaryCache("slide-animation", new ByteArrayInputStream("{}".getBytes()));

        BaseAdInfo info = new BaseAdInfo();
        info.setType(1);
        AdModels.set(info, "title", "slide-animation");
        AdSizeInfo area = new AdSizeInfo();
        area.setWidth(0f);
        area.setHeight(0f);
        area.setMarginX(300f);
        area.setMarginY(400f);
        info.setSplashInfo(area);
        info.setNativeInfo(area);

        VafContext vafContext = new VafContext(activity);
        AdItemView item = new AdItemView(vafContext, null);
        AdTouchHandler handler = new AdTouchHandler(activity, new AdConfig(), item, null);
        handler.setVafContext(vafContext);
        handler.setTouchListener(new AdTouchListener(item, item.getNativeView()));
        handler.setClickListener(new AdClickListener() {
            @Override
            public void onClick(AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }

            @Override
            public void onViewClick(View view, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        });
        handler.show(1f, info);
        View view = item.getNativeView();

        slide(view, 100f, 200f, 100f, 330f);
        assertEquals(0, clicks.size());
        slide(view, 100f, 200f, 230f, 200f);
        assertEquals(0, clicks.size());

        slide(view, 100f, 330f, 110f, 200f);
        assertEquals(1, clicks.size());
        AdClickInfo click = clicks.get(0);
        assertEquals(AdModelType.ClickConfig.SLIDE_VALUE, click.triggerType);
        assertEquals(110f, click.rawX, 0.01f);
        assertEquals(1, click.createType);
        assertSame(view, click.view);
    }

    private void slide(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}

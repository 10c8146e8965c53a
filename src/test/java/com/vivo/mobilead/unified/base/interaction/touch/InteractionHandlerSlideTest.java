package com.vivo.mobilead.unified.base.interaction.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdItemView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** A slide ad bound by AdInteractionHandler.bindAd: a downward slide makes no click, an upward one makes one. */
@RunWith(RobolectricTestRunner.class)
public class InteractionHandlerSlideTest {

    @Test
    public void upwardSlideOnTheBoundNodeClicksOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiskCache.getInstance().initCaches(activity);
        DiskCache.getInstance().saveToSecondaryCache("slide-interaction", new ByteArrayInputStream("{}".getBytes()));

        AdMaterialInfo info = new AdMaterialInfo(new JSONObject());
        info.setType(1);
        AdModels.set(info, "title", "slide-interaction");
        AdSizeInfo area = new AdSizeInfo();
        area.setMarginX(300f);
        area.setMarginY(400f);
        info.setSplashInfo(area);
        AdModels.set(info, "size", area);

        final List<AdClickInfo> clicks = new ArrayList<>();
        VafContext vafContext = new VafContext(activity);
        // the node names the handler looks up are hidden (""): the item node answers to that name
        AdItemView node = new AdItemView(vafContext, new ViewCache());
        node.setAttribute("name".hashCode(), "");
        AdInteractionHandler handler = new AdInteractionHandler(vafContext, activity, new AdConfig(), 1, null, info,
                new AdClickListener() {
                    @Override
                    public void onClick(AdClickInfo clickInfo) {
                        clicks.add(clickInfo);
                    }

                    @Override
                    public void onViewClick(View view, AdClickInfo clickInfo) {
                        clicks.add(clickInfo);
                    }
                });
        handler.bindView(node);
        handler.bindAd(1f, info);
        View view = node.getNativeView();

        slide(view, 100f, 200f, 100f, 330f);
        assertEquals(0, clicks.size());

        slide(view, 100f, 330f, 110f, 200f);
        assertEquals(1, clicks.size());
        assertEquals(110f, clicks.get(0).rawX, 0.01f);
        assertEquals(1, clicks.get(0).createType);
        assertSame(view, clicks.get(0).view);
    }

    private void slide(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}

package com.vivo.mobilead.unified.base.m.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.ClickExtraInfo;
import com.vivo.ad.model.PaddingInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.touch.AdLayoutUtils;
import com.vivo.mobilead.unified.base.vaf.AdClickListener;
import com.vivo.mobilead.unified.base.vaf.VafLayoutUtils;
import com.vivo.mobilead.unified.base.view.widget.AdColorView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Template nodes built by their builders show the colour and the images their attributes give, and take taps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class TemplateWidgetsTest {
    private final VafContext vafContext = new VafContext(RuntimeEnvironment.getApplication());

    @Test
    public void colourNodeShowsTheColourAndAlphaItIsGiven() {
        ViewBase node = new AdColorView.ColorViewBuilder().build(vafContext, new ViewCache());
        assertTrue(node.setAttribute("color".hashCode(), Color.RED));
        node.onParseValueFinished(1f);
        ((AdColorView) node).setOpacity(0.5f);

        View view = node.getNativeView();
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(0.5f, view.getAlpha(), 0.001f);
    }

    @Test
    public void bitmapNodeShowsFirstThenSecondImageAndKeepsItsUrl() {
        NativeBitmapImage node = (NativeBitmapImage) new NativeBitmapImage.BitmapImageBuilder()
                .build(vafContext, new ViewCache());
        // the url attributes' names are hidden in this build: the first of them takes the value
        int urlAttr = vafContext.getStringLoader().getStringId("", false);
        assertTrue(node.setAttribute(urlAttr, "https://127.0.0.1/first.png"));
        assertEquals("https://127.0.0.1/first.png", node.getUrlOne());

        Bitmap first = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888);
        node.setBitmaps(new Bitmap[]{first, second});
        ImageView image = (ImageView) node.getNativeView();
        node.showFirst();
        assertSame(first, ((BitmapDrawable) image.getDrawable()).getBitmap());
        node.showSecond();
        assertSame(second, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void layoutHelpersScaleToTheScreenAndReadTheNodesAttributes() {
        // the default screen is 320dp wide; a type-1 card is at least 240dp
        assertEquals(300f / 320f, VafLayoutUtils.getScaleRatio(new AdParams.Builder("1").setNativeExpressWidth(300).build(),
                RuntimeEnvironment.getApplication(), 1), 0.001f);
        assertEquals(240f / 320f, VafLayoutUtils.getScaleRatio(new AdParams.Builder("1").setNativeExpressWidth(200).build(),
                RuntimeEnvironment.getApplication(), 1), 0.001f);
        assertEquals(1f, VafLayoutUtils.getScaleRatio(new AdParams.Builder("1").build(),
                RuntimeEnvironment.getApplication(), 1), 0.001f);

        vafContext.getViewManager().init(RuntimeEnvironment.getApplication(), 1500);
        assertEquals(200, VafLayoutUtils.toPx(vafContext, 100));

        NativeBitmapImage node = (NativeBitmapImage) new NativeBitmapImage.BitmapImageBuilder()
                .build(vafContext, new ViewCache());
        node.setAttribute("name".hashCode(), "adLogo");
        assertSame(node.getNativeView(), AdLayoutUtils.findNativeViewByName(node, "adLogo"));
        assertNull(AdLayoutUtils.findNativeViewByName(node, "other"));
        assertEquals("", VafLayoutUtils.getActionParamString(node));
    }

    @Test
    public void rectAndPaddingStringsGiveTheirFourValues() {
        // brackets, separator and unit suffixes are hidden (empty) in this build: "(1234)" holds 1, 2, 3 and 4
        PaddingInfo rect = VafLayoutUtils.parseRectParam(vafContext, "(1234)");
        assertEquals(1f, rect.getLeft(), 0.001f);
        assertEquals(4f, rect.getBottom(), 0.001f);
        PaddingInfo padding = AdLayoutUtils.parsePadding(vafContext, "(5678)");
        assertEquals(5f, padding.getLeft(), 0.001f);
        assertEquals(8f, padding.getBottom(), 0.001f);
    }

    @Test
    public void animatedClickWidgetMakesOneClickPerTapAndNoneForASlide() {
        LottieView node = (LottieView) new LottieView.Builder().build(vafContext, new ViewCache());
        // the widget's attribute names are hidden in this build: the first of them, its type, takes the value
        assertTrue(node.setAttribute(vafContext.getStringLoader().getStringId("", false), 13));
        node.onParseValueFinished(1f);
        final List<Integer> taps = new ArrayList<>();
        node.setClickListener(new AdClickListener() {
            @Override
            public void onClick(ViewBase view, boolean autoDownload, String param, int rawX, int rawY, int x, int y) {
                taps.add(rawX);
            }

            @Override
            public void onGestureClick(ViewBase view, boolean autoDownload, String param, int type, double value,
                                       int rawX, int rawY, int x, int y) {
            }

            @Override
            public void onWidgetTrigger(ViewBase view, ClickExtraInfo extraInfo, boolean autoDownload) {
            }
        });
        node.bindAd(new AdConfig(), null);

        View view = node.getNativeView();
        touch(view, 10f, 10f, 12f, 11f);
        assertEquals(1, taps.size());
        assertEquals(12, (int) taps.get(0));
        touch(view, 10f, 10f, 10f, 90f);
        assertEquals(1, taps.size());
    }

    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}

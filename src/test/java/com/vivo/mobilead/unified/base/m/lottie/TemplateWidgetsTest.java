package com.vivo.mobilead.unified.base.m.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.view.widget.AdColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Template nodes built by their builders show the colour and the images their attributes give. */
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
}

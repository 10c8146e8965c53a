package com.vivo.mobilead.unified.base.view.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.m.lottie.NativeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The template's text nodes (the one the ad loader registers and its twin) show the text, colour and size set. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTextNodesTest {
    private final VafContext vafContext = new VafContext(RuntimeEnvironment.getApplication());

    @Test
    public void textNodesShowTheTextColourAndSizeTheirAttributesGive() {
        ViewBase[] nodes = {
                new AdTextView.TextViewBuilder().build(vafContext, new ViewCache()),
                new NativeTextView.TextViewBuilder().build(vafContext, new ViewCache())};
        for (ViewBase node : nodes) {
            node.setAttribute("text".hashCode(), "Open the game");
            node.setAttribute("textColor".hashCode(), Color.BLUE);
            node.setAttribute("textSize".hashCode(), 7f);
            node.onParseValueFinished(2f);

            TextView text = (TextView) ((ViewGroup) node.getNativeView()).getChildAt(1);
            assertEquals("Open the game", text.getText().toString());
            assertEquals(Color.BLUE, text.getCurrentTextColor());
            // the size is given in dp and scaled by the template's factor, as pixels
            assertEquals(node.getClass().getSimpleName(), Utils.dp2px(7) * 2f, text.getTextSize(), 0.5f);
        }
    }

    @Test
    public void anHtmlNodeWhoseStyleTextIsUnsetShowsNoTextForTheAd() {
        AdTextView adText = (AdTextView) new AdTextView.TextViewBuilder().build(vafContext, new ViewCache());
        NativeTextView nativeText = (NativeTextView) new NativeTextView.TextViewBuilder().build(vafContext, new ViewCache());
        AdConfig ad = new AdConfig();
        ad.setAdStyle(1);
        for (ViewBase node : new ViewBase[] {adText, nativeText}) {
            node.setAttribute("supportHTMLStyle".hashCode(), 1);
            node.onParseValueFinished(1f);
        }

        adText.bindAdData(ad);
        nativeText.updateFromAd(ad);

        for (ViewBase node : new ViewBase[] {adText, nativeText}) {
            assertEquals("", ((TextView) ((ViewGroup) node.getNativeView()).getChildAt(1)).getText().toString());
        }
    }
}

package com.vivo.mobilead.unified.base.popup;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.dialog.AdIconView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The interstitial card shows the app's icon, name, rating and button; its clicks reach the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class InterstitialAdViewTest {

    @Test
    public void cardShowsTheAppAndReportsIconAndCardClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L, "Grow a farm.");
        AdModels.set(ad.getReportInfo(), "appName", "Star Farm");
        AdModels.set(ad.getReportInfo(), "ratio", 4.46f);
        AdModels.set(ad.getReportInfo(), "buttonText", "Install");
        final List<AdClickInfo> clicks = new ArrayList<>();
        InterstitialAdView card = new InterstitialAdView(activity);
        card.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        });
        card.bindAd(ad, false);
        activity.setContentView(card);

        List<View> views = new ArrayList<>();
        collect(card, views);
        List<String> texts = new ArrayList<>();
        AdIconView icon = null;
        for (View v : views) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            } else if (v instanceof AdIconView) {
                icon = (AdIconView) v;
            }
        }
        assertTrue(texts.toString(), texts.contains("Star Farm"));
        assertTrue(texts.toString(), texts.contains("4.5"));
        assertTrue(texts.toString(), texts.contains("Install"));

        icon.performClick();
        card.onClick(card);
        assertEquals(2, clicks.size());
        assertTrue("the icon's click says so", clicks.get(0).iconClick);
        assertTrue(!clicks.get(1).iconClick);
    }
}

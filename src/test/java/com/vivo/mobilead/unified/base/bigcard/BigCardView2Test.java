package com.vivo.mobilead.unified.base.bigcard;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdStyleWrapper;
import com.vivo.ad.model.AdTemplateConfig;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The big-card popup shows the app, its download button reports a click, its disclosure row opens the sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class BigCardView2Test {

    @Test
    public void cardShowsTheAppAndItsButtonAndDisclosureRowAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 2048L, "Grow a farm.");
        AdModels.set(ad, "templateType", 2);
        AdTemplateConfig popupStyle = new AdTemplateConfig(new JSONObject(), 2);
        AdModels.set(popupStyle, "mode", 1);
        AdStyleWrapper style = new AdStyleWrapper(new JSONObject());
        AdModels.set(style, "styleType", 2);
        AdModels.set(style, "imageStyle", popupStyle);
        AdConfig2 policy = new AdConfig2(new JSONObject(), 0, false);
        AdModels.set(policy, "extraConfig", style);
        ad.setPolicy(policy);

        final List<AdClickInfo> clicks = new ArrayList<>();
        BigCardView2 card = new BigCardView2(activity, false);
        card.setOnAdWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        });
        card.updateCloseVisibility(ad, "pos-1");
        activity.setContentView(card);

        List<View> views = new ArrayList<>();
        collect(card, views);
        TextView developer = null;
        BigCardView button = null;
        List<String> shown = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView && v.isShown()) {
                shown.add(((TextView) v).getText().toString());
                if ("Acme Games".contentEquals(((TextView) v).getText())) {
                    developer = (TextView) v;
                }
            } else if (v instanceof BigCardView) {
                button = (BigCardView) v;
            }
        }
        assertTrue(shown.toString(), shown.contains("Star Farm"));
        assertTrue(shown.toString(), shown.contains("2.1.0"));
        assertTrue(shown.toString(), developer != null);

        button.performClick();
        assertEquals(1, clicks.size());
        assertEquals("the big card's button reports its own click area", 1002, clicks.get(0).clickType);

        // the row reads developer, size, version, then the permission, policy and privacy links
        ViewGroup row = (ViewGroup) developer.getParent();
        row.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AdDialog);
        assertTrue(sheet.isShowing());
        List<View> sheetViews = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), sheetViews);
        boolean description = false;
        for (View v : sheetViews) {
            if (v instanceof TextView && v.isShown() && "Grow a farm.".contentEquals(((TextView) v).getText())) {
                description = true;
            }
        }
        assertTrue("the privacy link opens the sheet at its description tab", description);
    }
}

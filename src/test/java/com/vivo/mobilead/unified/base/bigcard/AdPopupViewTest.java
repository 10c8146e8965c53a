package com.vivo.mobilead.unified.base.bigcard;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The interstitial popup: its close button calls back, and its disclosure row opens the app-info sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class AdPopupViewTest {

    @Test
    public void disclosureOpensTheSheetAndCloseCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPopupView popup = new AdPopupView(activity, false);
        final List<String> closed = new ArrayList<>();
        popup.setOnCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closed.add("close");
            }
        });
        activity.setContentView(popup);

        // an ad without app facts has no sheet to open
        popup.adItem = new AdConfig();
        popup.reportEvent(2);
        assertNull(ShadowDialog.getLatestDialog());

        popup.adItem = AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L * 1024, "Grow a farm.");
        popup.adSource = "pos-1";
        popup.reportEvent(2);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AdDialog);
        assertTrue(sheet.isShowing());
        List<View> views = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), views);
        boolean description = false;
        for (View v : views) {
            if (v instanceof TextView && v.isShown() && "Grow a farm.".contentEquals(((TextView) v).getText())) {
                description = true;
            }
        }
        assertTrue("the sheet opens at its description tab", description);

        List<View> own = new ArrayList<>();
        collect(popup, own);
        for (View v : own) {
            if (v instanceof ImageView && v.hasOnClickListeners()) {
                v.performClick();
            }
        }
        assertEquals("[close]", closed.toString());
    }
}

package com.vivo.ad.dialog;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.Permission;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdWidgetTextView;
import com.vivo.mobilead.util.dialogactivity.PrivacyPermissionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

/** The app-info sheet, the privacy links that open it, and the download confirm dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class AppInfoSheetTest {

    private static AdConfig ad() throws Exception {
        AdConfig ad = AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 50L * 1024 * 1024, "Grow a farm.");
        List<Permission> permissions = new ArrayList<>();
        permissions.add(new Permission(new JSONObject().put("title", "Camera").put("describe", "takes photos")));
        AdModels.set(ad.getReportInfo(), "permissions", permissions);
        return ad;
    }

    private static List<View> views(Dialog dialog) {
        List<View> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static boolean showsText(Dialog dialog, String part) {
        for (View v : views(dialog)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void privacyLinkOpensTheSheetAtItsTabWithTheModelsFacts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyLinkView links = new PrivacyLinkView(activity);
        links.setData(ad(), "pos-1");
        activity.setContentView(links);

        links.getChildAt(1).performClick();   // the second link: the permission list

        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AdDialog);
        assertTrue(sheet.isShowing());
        assertTrue("developer shown", showsText(sheet, "Acme Games"));
        ListView list = null;
        for (View v : views(sheet)) {
            if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
                list = (ListView) v;
            }
        }
        int first = list.getHeaderViewsCount();
        assertEquals(first + 1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(first, null, list);
        List<View> rowViews = new ArrayList<>();
        collect(row, rowViews);
        assertEquals("Camera", ((TextView) rowViews.get(1)).getText().toString());

        ((AdDialog) sheet).dismiss();
        AdDialog description = new AdDialog(activity, ad(), "pos-1");
        description.showTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(description.isShowing());
        assertTrue(showsText(description, "Grow a farm."));
        assertTrue(showsText(description, "2.1.0"));
    }

    @Test
    public void anAdWithoutAppInfoStillOpensTheSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDialog sheet = new AdDialog(activity, new AdConfig(), "pos-1");
        sheet.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isShowing());
    }

    @Test
    public void preloadedAdOpensTheSheetInItsOwnActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = ad();
        ad.setPreloaded(true);
        PrivacyLinkView links = new PrivacyLinkView(activity);
        links.setData(ad, "pos-1");
        links.getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPermissionActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPermissionActivity host = Robolectric.buildActivity(PrivacyPermissionActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AdDialog);
        assertTrue(showsText(sheet, "Grow a farm."));   // the third link opens the description tab
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the host closes with its sheet", host.isFinishing());
    }

    @Test
    public void downloadConfirmForwardsTheClickWithItsTrackingUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<AdClickInfo> clicks = new ArrayList<>();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setAdData(ad(), "pos-1");
        dialog.setClickTrackingUrl("http://127.0.0.1/click");
        dialog.setContent("Download Star Farm?", new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(showsText(dialog, "Download Star Farm?"));

        AdWidgetTextView confirm = null;
        for (View v : views(dialog)) {
            if (v instanceof AdWidgetTextView) {
                confirm = (AdWidgetTextView) v;
            }
        }
        confirm.performClick();

        assertFalse(dialog.isShowing());
        assertFalse(dialog.isDismissable());
        assertEquals(1, clicks.size());
        assertEquals("http://127.0.0.1/click", clicks.get(0).clickTrackingUrl);
        assertSame(confirm, clicks.get(0).view);
    }
}

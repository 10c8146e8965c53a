package com.vivo.ad.dislike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMenuNode;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.model.ApiConfig;

import adserver.AdServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The dislike dialog lists the ad's reasons; choosing one tells the listener its id and reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class DislikeDialogTest {

    private static AdMenuNode reason(String id, String title) {
        AdMenuNode node = new AdMenuNode();
        node.setType(id);
        node.setDesc(title);
        return node;
    }

    private static ListView listOf(Dialog dialog) {
        List<View> todo = new ArrayList<>();
        todo.add(dialog.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v instanceof ListView) {
                return (ListView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    @Test
    public void choosingAReasonCallsOnDislikeWithItsIdAndReportsIt() throws Exception {
        AdServerStandIn server = new AdServerStandIn();
        ApiConfig.REPORT_URL = server.url() + "/report";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = new AdConfig();
        ArrayList<AdMenuNode> reasons = new ArrayList<>();
        reasons.add(reason("11", "Not interested"));
        AdMenuNode quality = reason("12", "Poor quality");
        ArrayList<AdMenuNode> children = new ArrayList<>();
        children.add(reason("121", "Blurry picture"));
        quality.setChildren(children);
        reasons.add(quality);
        ad.setExtraList(reasons);

        final List<String> chosen = new ArrayList<>();
        new DislikeDialog.Builder(activity)
                .setAdModel(ad)
                .setSourceTag("pos-1")
                .setListener(new DislikeDialog.OnDislikeListener() {
                    @Override
                    public void onDislike(String reasonId, boolean disliked) {
                        chosen.add(reasonId + ":" + disliked);
                    }
                })
                .showDialog();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = listOf(dialog);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Not interested", rowTitle(list, 0));

        // a reason with sub-reasons opens them instead of choosing
        list.performItemClick(null, 1, 1);
        assertTrue(chosen.isEmpty());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Blurry picture", rowTitle(list, 0));

        list.performItemClick(null, 0, 0);
        assertEquals("[121:true]", chosen.toString());
        assertTrue(ad.isBlocked());
        assertFalse(dialog.isShowing());
        List<String> reports = server.awaitRequests(1, 5000);
        server.stop();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("event=dislike&posId=pos-1&value0=121"));
    }

    @Test
    public void aFullScreenRequestClearsTheDimAndKeepsTheDetailedList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = new AdConfig();
        ArrayList<AdMenuNode> reasons = new ArrayList<>();
        reasons.add(reason("11", "Not interested"));
        ad.setExtraList(reasons);

        new DislikeDialog.Builder(activity).setAdModel(ad).setSourceTag("pos-1").setFullScreen(true).showDialog();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // a single-line row, not the compact row shown after a dislike
        assertEquals(0, listOf(dialog).getAdapter().getItemViewType(0));
    }

    @Test
    public void anApplicationContextBuildsTheDialogButShowsNothing() {
        AdConfig ad = new AdConfig();
        ArrayList<AdMenuNode> reasons = new ArrayList<>();
        reasons.add(reason("11", "Not interested"));
        ad.setExtraList(reasons);

        new DislikeDialog.Builder(RuntimeEnvironment.getApplication()).setAdModel(ad).setSourceTag("pos-1").showDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // show() itself only shows over an activity
        assertNull(ShadowDialog.getLatestDialog());
    }
}

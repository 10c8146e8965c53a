package com.vivo.ad.endcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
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

/** The end card's five-element row shows the app's facts; its tabs open the app-info sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class FiveElementViewTest {

    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void rowShowsTheAppAndItsSecondTabOpensThePermissionList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FiveElementView row = new FiveElementView(activity);
        row.bindData(AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L, "Grow a farm."), "pos-1");
        activity.setContentView(row);
        List<TextView> texts = new ArrayList<>();
        texts(row, texts);
        List<String> shown = new ArrayList<>();
        for (TextView t : texts) {
            shown.add(t.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("Acme Games"));
        assertTrue(shown.toString(), shown.contains("2.1.0"));

        texts.get(4).performClick();   // title, developer, version, then the three tabs
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AdDialog);
        assertTrue(sheet.isShowing());
        List<View> todo = new ArrayList<>();
        todo.add(sheet.getWindow().getDecorView());
        int visibleLists = 0;
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
                visibleLists++;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        assertEquals("the permission list is the tab shown", 1, visibleLists);
    }
}

package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * The forced-exit tip page: it shows its message with one button (the one that ends the game), and
 * neither the page nor its dialog lets the back key through.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorTipPageTest {

    @Test
    public void showsOneButtonAndBlocksTheBackKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        // the page reads its message under a hidden key, which comes back empty here
        params.put("", "Play time is over for today");
        ErrorTipPage page = new ErrorTipPage(activity, params);

        page.onCreate();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DialogLayout layout = ((ErrorTipPage.ErrorTipDialog) dialog).contentLayout;
        assertEquals("Play time is over for today", layout.getContentView().getText().toString());
        assertEquals(View.GONE, layout.getLeftButton().getVisibility());
        assertEquals(View.VISIBLE, layout.getRightButton().getVisibility());
        assertTrue(page.onBackPressed());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}

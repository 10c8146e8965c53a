package com.landeno.privacyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.yh.bbjs.vivo.R;

import app.bridge3.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {

    @Test
    public void consentIsAskedOncePerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] confirmed = new int[1];
        new PrivicyHelper(activity).setConfirmClickListener(() -> confirmed[0]++).check();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("User Agreement", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        for (ClickableSpan link : links) {
            // each link reaches the game SDK's manager; its open call itself is native
            Field instance = SdkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            link.onClick(tips);
            assertNotNull(instance.get(null));
        }

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);

        new PrivicyHelper(activity).setConfirmClickListener(() -> confirmed[0]++).check();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(2, confirmed[0]);
    }

    @Test
    public void exitDeclinesAndAsksAgainNextTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] cancelled = new int[1];
        new PrivicyHelper(activity).setCancelClickListener(() -> cancelled[0]++).check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancelled[0]);

        new PrivicyHelper(activity).check();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

package com.vivo.mobilead.unified.base.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The confirm dialog's buttons and the countdown banner's timer and cancel button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class PromptDialogsTest {

    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void confirmDialogOpensTheClickUrlOnConfirmAndJustClosesOnCancel() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ConfirmDialog confirm = new ConfirmDialog(activity, "Star Farm", "https://127.0.0.1/app", new AdConfig(), true);
        confirm.show3();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<TextView> buttons = texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>());
        buttons.get(buttons.size() - 1).performClick();   // the right button
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://127.0.0.1/app", opened.getDataString());

        ConfirmDialog cancelled = new ConfirmDialog(activity, "Star Farm", "https://127.0.0.1/app", new AdConfig(), true);
        cancelled.show3();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        List<TextView> secondButtons = texts(second.getWindow().getDecorView(), new ArrayList<TextView>());
        secondButtons.get(secondButtons.size() - 2).performClick();   // the left button
        assertFalse(second.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void countdownBannerRunsItsActionWhenTheCountdownEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountdownBannerView banner = new CountdownBannerView(activity, "https://127.0.0.1/icon.png", "Star Farm", 3);
        final List<String> events = new ArrayList<>();
        banner.setOnCountdownFinishListener(new CountdownBannerView.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinish() {
                events.add("finished");
            }
        });
        activity.setContentView(banner);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue("not before its time", events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("[finished]", events.toString());

        banner.setOnCancelClickListener(new CountdownBannerView.OnCancelClickListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        List<TextView> texts = texts(banner, new ArrayList<TextView>());
        assertEquals("Star Farm", texts.get(0).getText().toString());   // the countdown line names the app
        texts.get(texts.size() - 1).performClick();
        assertEquals("[finished, cancel]", events.toString());
    }
}

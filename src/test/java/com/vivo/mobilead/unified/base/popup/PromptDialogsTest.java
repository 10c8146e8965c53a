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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.ad.model.AppDownloadInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.ad.testsupport.ShadowHiddenSpan;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.unified.base.popup.dialog.callback.ActionListener;
import com.vivo.mobilead.unified.base.popup.dialog.event.ClickEventInfo;
import com.vivo.mobilead.unified.base.webbridge.ActionButtonListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adserver.AdServerStandIn;

/** The ad dialog's actions, the confirm dialog's buttons, the countdown banner's timer and cancel button, and the countdown popup's skip. */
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

    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void adDialogShowsTheAppAndItsButtonsCallBackWithTheirActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = AdModels.appAd("Star Farm", "Green Acres Ltd", "2.1.0", 52428800L, "Grow crops");
        AdModels.set(ad.getReportInfo(), "appName", "Star Farm");
        final List<Integer> actions = new ArrayList<>();
        AdDialog dialog = new AdDialog(activity, false);
        dialog.setListener(new ActionListener() {
            @Override
            public void onAction(View view, int action, ClickEventInfo eventInfo, int clickSource) {
                actions.add(action);
            }
        });
        dialog.bindAd(ad);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        List<TextView> texts = texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>());
        assertEquals("Star Farm", texts.get(1).getText().toString());   // the app's name under the icon

        texts.get(texts.size() - 2).performClick();   // the install button
        assertFalse(dialog.isShowing());
        dialog.show();
        firstImage(dialog.getWindow().getDecorView()).performClick();   // the icon
        assertFalse(dialog.isShowing());
        dialog.show();
        texts.get(texts.size() - 1).performClick();   // skip
        assertFalse(dialog.isShowing());
        assertEquals("[503, 505, 504]", actions.toString());
    }

    @Test
    public void adDialogShowsTheAppsNameAndTheAdsDescriptionWhetherItHasRuleInfoOrAppInfo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig withRuleInfo = AdModels.appAd("Star Farm", "Green Acres Ltd", "2.1.0", 52428800L, "Grow crops");
        AppDownloadInfo ruleInfo = new AppDownloadInfo(new JSONObject());
        AdModels.set(ruleInfo, "iconUrl", "https://example.invalid/icon.png");
        AdModels.set(ruleInfo, "appName", "Star Farm Deluxe");
        AdModels.set(ruleInfo, "developer", "Green Acres Ltd");
        withRuleInfo.setRuleInfo(ruleInfo);
        AdConfig withAppInfo = AdModels.appAd("Star Farm", "Green Acres Ltd", "2.1.0", 52428800L, "Grow crops");
        AdDownloadInfo appInfo = new AdDownloadInfo(new JSONObject());
        AdModels.set(appInfo, "privacyUrl", "https://example.invalid/privacy");
        AdModels.set(appInfo, "appTitle", "Star Farm Deluxe");
        AdModels.set(withAppInfo, "appInfo", appInfo);

        for (AdConfig ad : new AdConfig[] {withRuleInfo, withAppInfo}) {
            AdDialog dialog = new AdDialog(activity, false);
            dialog.bindAd(ad);
            List<TextView> texts = texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>());
            assertEquals("Star Farm Deluxe", texts.get(1).getText().toString());   // the app's name under the icon
            assertEquals("Grow crops", texts.get(2).getText().toString());   // the line under the app's name
        }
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

    @Test
    @Config(shadows = ShadowHiddenSpan.class)
    public void countdownPopupSkipReportsTheCloseOnce() throws Exception {
        AdServerStandIn server = new AdServerStandIn();
        try {
            ApiConfig.REPORT_URL = server.url() + "/report";
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            CountdownPopup popup = new CountdownPopup(activity, "https://127.0.0.1/icon.png", "Star Farm", "pos-3", 5, new AdConfig(), true);
            popup.show2();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(window.isShowing());
            // the window manager tells the popup's window it is visible (Robolectric leaves it GONE)
            ReflectionHelpers.callInstanceMethod(window.getContentView().getRootView().getParent(),
                    "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
            shadowOf(Looper.getMainLooper()).idle();

            List<TextView> texts = texts(window.getContentView(), new ArrayList<TextView>());
            texts.get(texts.size() - 1).performClick();   // skip
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(window.isShowing());

            List<String> reports = server.awaitRequests(2, 2000);
            assertEquals(reports.toString(), 1, reports.size());
            assertTrue(reports.get(0), reports.get(0).contains("event=action&value0=2"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void actionViewButtonClickCarriesWhereItWasTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdActionView2 view = new AdActionView2(activity);
        final List<ClickEventInfo> clicks = new ArrayList<>();
        view.setActionClickListener(new ActionButtonListener() {
            @Override
            public void onLeftClick(View v, ClickEventInfo eventInfo, int clickSource) {
                clicks.add(eventInfo);
            }

            @Override
            public void onRightClick(View v, ClickEventInfo eventInfo, int clickSource) {
            }
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        TextView left = texts(view, new ArrayList<TextView>()).get(2);
        int[] at = new int[2];
        left.getLocationInWindow(at);
        float x = at[0] + left.getWidth() / 2f;
        float y = at[1] + left.getHeight() / 2f;

        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks.size());
        assertEquals((int) x, clicks.get(0).rawX);
        assertEquals((int) y, clicks.get(0).rawY);
    }
}

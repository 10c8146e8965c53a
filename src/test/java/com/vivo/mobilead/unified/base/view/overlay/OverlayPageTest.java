package com.vivo.mobilead.unified.base.view.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.ClickActionInfo;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The smart page laid over an ad: it loads the ad's page, its close button closes, its click call opens the ad. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class OverlayPageTest {

    @Test
    public void pageOverTheAdLoadsClosesAndOpensTheAdOnlyAfterATouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().setContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = new AdConfig();
        AdModels.set(ad, "smartH5Url", "http://127.0.0.1/smart.html");
        AdModels.set(ad, "landingUrl", "http://127.0.0.1/landing.html");
        ClickActionInfo action = new ClickActionInfo();
        AdModels.set(action, "url", "game://open");
        AdModels.set(ad, "clickActionInfo", action);

        AdOverlayView overlay = new AdOverlayView(activity);
        RelativeLayout layout = new RelativeLayout(activity);
        overlay.attachViews(layout, true);
        List<String> closes = new ArrayList<>();
        overlay.setCloseListener(v -> closes.add("close"));
        overlay.loadAd(ad, "pos-1", null, 0, 1);

        // mask, page, ad tag and close button, the page over the ad
        assertEquals(4, layout.getChildCount());
        AdWebView2 page = (AdWebView2) layout.getChildAt(1);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1/smart.html"));
        TextView close = (TextView) layout.getChildAt(3);
        close.performClick();
        assertEquals(1, closes.size());

        // the page's click call: refused before a person touched the page, then the ad's landing page opens
        AdWebView2.JsBridge bridge = page.new JsBridge(page, 1);
        bridge.streamDownloadApp();
        assertNull(shadowOf(app).getNextStartedActivity());
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        bridge.streamDownloadApp();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("http://127.0.0.1/landing.html", opened.getDataString());

        overlay.attachViews(layout, false);
        assertEquals(3, layout.getChildCount());
    }

    @Test
    public void pausingTellsTheInteractivePageItIsHiddenAndResumingThatItShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdOverlayView overlay = new AdOverlayView(activity);
        RelativeLayout layout = new RelativeLayout(activity);
        overlay.attachViews(layout, true);
        AdWebView2 page = (AdWebView2) layout.getChildAt(1);
        page.setInteract(true);

        overlay.pauseWebView();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(":false"));
        overlay.resumeWebView();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(":true"));
    }
}

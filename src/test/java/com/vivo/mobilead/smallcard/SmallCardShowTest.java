package com.vivo.mobilead.smallcard;

import static com.vivo.ad.testsupport.ViewTree.collect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.ad.model.ShowLimit;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.view.ActionButton;
import com.vivo.mobilead.unified.base.view.widget.AppInfoLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServerStandIn;

/**
 * The small card shows the ad the loader got: NativeSmallCardAd takes the ad list (as its request
 * task hands it on), finds the ad's image in the disk cache and builds the SmallCardView;
 * placed on screen it shows the app's name and the ad's text, tells the listener ready and shown,
 * its links open the app-info sheet at their tab, a click on its title button or the card reaches the listener, and its
 * close button, or the end of its countdown (the ad policy's limit, in seconds), closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class SmallCardShowTest {
    private AdServerStandIn server;
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn();
        ApiConfig.REPORT_URL = server.url() + "/report";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final VivoNativeSmallCardListener listener = new VivoNativeSmallCardListener() {
        @Override
        public void onAdReady() {
            heard.add("ready");
        }

        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdClick() {
            heard.add("click");
        }

        @Override
        public void onAdClose() {
            heard.add("close");
        }
    };

    private static boolean showsText(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !heard.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(heard.toString(), heard.contains(event));
    }

    /** Hands the loader an ad list with one app ad (its image already in the disk cache) and puts its card on screen. */
    private SmallCardView showCard(Activity activity, AdConfig ad) throws Exception {
        return showCard(activity, activity, ad);
    }

    /** As above, with the loader (and so the card) built on the given context. */
    private SmallCardView showCard(Activity activity, Context context, AdConfig ad) throws Exception {
        GalbeTecHelper.from().setContext(activity);
        String cover = server.url() + "/ad/cover.png";
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        DiskCache.getInstance().initCaches(activity);
        assertTrue(DiskCache.getInstance().saveToMainCache(cover, new ByteArrayInputStream(png.toByteArray())));
        AdDownloadInfo appInfo = new AdDownloadInfo(new JSONObject());
        AdModels.set(appInfo, "imageUrls", Collections.singletonList(cover));
        AdModels.set(ad, "appInfo", appInfo);
        AdModels.set(ad, "landingUrl", "https://example.invalid/land");

        NativeSmallCardAd loader = new NativeSmallCardAd(context, new AdParams.Builder("pos-9").build(), listener, null);
        loader.onAdListLoaded(Collections.singletonList(ad), 5000);
        waitFor("ready");

        SmallCardView card = loader.smallCard;
        assertNotNull(card);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(card);
        waitFor("show");
        return card;
    }

    @Test
    public void cardShowsTheAdAndHandsOnItsClicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmallCardView card = showCard(activity, AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L, "Grow a farm."));
        assertTrue(showsText(card, "Star Farm"));
        assertTrue(showsText(card, "Grow a farm."));
        assertTrue(showsText(card, "Acme Games"));

        List<View> all = new ArrayList<>();
        collect(card, all);
        List<TextView> links = new ArrayList<>();
        for (View v : all) {
            if (v.getParent() instanceof AppInfoLayout && v instanceof TextView
                    && (((TextView) v).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0) {
                links.add((TextView) v);
            }
        }
        assertEquals(3, links.size());
        links.get(1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AdDialog);
        assertTrue(sheet.isShowing());
        sheet.dismiss();

        for (View v : all) {
            if (v.getClass() == ActionButton.class) {
                v.performClick();
            }
        }
        waitFor("click");
        heard.remove("click");

        View body = ((ViewGroup) card).getChildAt(0);
        assertTrue(body instanceof CardRootLayout);
        body.performClick();
        waitFor("click");
        String reports = String.join("\n", server.awaitRequests(100, 2000));
        assertTrue(reports, reports.contains("event=show&"));
        assertTrue(reports, reports.contains("event=adClick&"));

        closeButton(card).performClick();
        waitFor("close");
    }

    /** The close button: the last view in the header beside the app's name. */
    private static View closeButton(View card) {
        List<View> all = new ArrayList<>();
        collect(card, all);
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Star Farm")) {
                ViewGroup header = (ViewGroup) v.getParent();
                return header.getChildAt(header.getChildCount() - 1);
            }
        }
        return null;
    }

    @Test
    public void adWithOnlyALandingPageStillComesReady() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalbeTecHelper.from().setContext(activity);
        AdConfig ad = AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L, "Grow a farm.");
        AdModels.set(ad, "landingUrl", "https://example.invalid/land");
        NativeSmallCardAd loader = new NativeSmallCardAd(activity, new AdParams.Builder("pos-9").build(), listener, null);

        loader.onAdListLoaded(Collections.singletonList(ad), 5000);

        waitFor("ready");
        assertNotNull(loader.smallCard);
    }

    @Test
    public void cardClosesItselfWhenItsCountdownEnds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        showCard(activity, adWithAThreeSecondCountdown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(heard.toString(), !heard.contains("close"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(heard.toString(), heard.contains("close"));
    }

    @Test
    public void closeButtonStopsTheCountdown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmallCardView card = showCard(activity, adWithAThreeSecondCountdown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        closeButton(card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, Collections.frequency(heard, "close"));
    }

    @Test
    public void cardOnAWrappedContextSlidesOutWhenClosed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmallCardView card = showCard(activity, new ContextThemeWrapper(activity, 0),
                AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L, "Grow a farm."));

        closeButton(card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(heard.toString(), heard.contains("close"));
    }

    /** An ad whose card closes itself 3 s after it shows. */
    private static AdConfig adWithAThreeSecondCountdown() throws Exception {
        AdConfig ad = AdModels.appAd("Star Farm", "Acme Games", "2.1.0", 1024L, "Grow a farm.");
        AdConfig2 policy = new AdConfig2(new JSONObject(), 0, false);
        ShowLimit countdown = new ShowLimit(new JSONObject());
        AdModels.set(countdown, "maxCount", 3);
        AdModels.set(policy, "shakeConfig", countdown);
        AdModels.set(ad, "policy", policy);
        return ad;
    }
}

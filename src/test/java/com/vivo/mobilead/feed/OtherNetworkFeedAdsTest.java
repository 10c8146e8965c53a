package com.vivo.mobilead.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Feed ads of the two other networks: a loaded ad reaches the app as an express view whose show,
 * click and close come back through the listener; a refused one as onAdFailed with the code the
 * adapter sets.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherNetworkFeedAdsTest {
    private Activity activity;
    private FrameLayout root;

    private static class Recorder implements UnifiedVivoNativeExpressAdListener {
        final List<String> events = new ArrayList<>();
        VivoNativeExpressView ready;
        VivoAdError error;
        final CountDownLatch failed = new CountDownLatch(1);

        @Override
        public void onAdFailed(VivoAdError error) {
            this.error = error;
            failed.countDown();
        }

        @Override
        public void onAdReady(VivoNativeExpressView view) {
            ready = view;
            events.add("ready");
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            assertSame(ready, view);
            events.add("show");
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {
            assertSame(ready, view);
            events.add("click");
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            assertSame(ready, view);
            events.add("close");
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        KsAdSDK.setFill(false);
        NativeExpressAD.setFill(false);
    }

    private static TextView closeMark(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = closeMark(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the ad's view, taps the ad, then its close mark. */
    private void showClickClose(VivoNativeExpressView view) {
        root.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) view).getChildAt(0).performClick();
        closeMark(view).performClick();
    }

    @Test
    public void kuaishouFeedAd() throws Exception {
        KsAdSDK.setFill(true);
        Recorder loaded = new Recorder();
        NativeFeedAd ad = new NativeFeedAd(activity, new AdParams.Builder("4002").build());
        ad.setListener(loaded);
        ad.load();
        assertNotNull(loaded.ready);
        showClickClose(loaded.ready);
        assertEquals("[ready, show, click, close]", loaded.events.toString());
        assertEquals(-3003, ad.getPrice());

        KsAdSDK.setFill(false);
        Recorder refused = new Recorder();
        NativeFeedAd refusedAd = new NativeFeedAd(activity, new AdParams.Builder("4002").build());
        refusedAd.setListener(refused);
        refusedAd.load();
        assertTrue(refused.failed.await(5, TimeUnit.SECONDS));
        assertEquals(40003, refused.error.getCode());

        Recorder noPosition = new Recorder();
        NativeFeedAd noPositionAd = new NativeFeedAd(activity, new AdParams.Builder("").build());
        noPositionAd.setListener(noPosition);
        noPositionAd.load();
        assertTrue(noPosition.failed.await(5, TimeUnit.SECONDS));
        assertEquals(402130, noPosition.error.getCode());
    }

    @Test
    public void tencentExpressAd() throws Exception {
        NativeExpressAD.setFill(true);
        Recorder loaded = new Recorder();
        NativeExpressAdLoader ad = new NativeExpressAdLoader(activity, new AdParams.Builder("7001").build());
        ad.setListener(loaded);
        ad.loadAd();
        assertNotNull(loaded.ready);
        showClickClose(loaded.ready);
        assertEquals("[ready, show, click, close]", loaded.events.toString());
        assertEquals(-3002, ad.getPrice());

        NativeExpressAD.setFill(false);
        Recorder refused = new Recorder();
        NativeExpressAdLoader refusedAd = new NativeExpressAdLoader(activity, new AdParams.Builder("7001").build());
        refusedAd.setListener(refused);
        refusedAd.loadAd();
        assertTrue(refused.failed.await(5, TimeUnit.SECONDS));
        assertEquals(NativeExpressAD.NO_AD, refused.error.getCode());

        Recorder noBid = new Recorder();
        NativeExpressAdLoader noBidAd = new NativeExpressAdLoader(activity, new AdParams.Builder("7001").build());
        noBidAd.setListener(noBid);
        noBidAd.loadAd(null, 0);
        assertTrue(noBid.failed.await(5, TimeUnit.SECONDS));
        assertEquals(402116, noBid.error.getCode());
    }
}

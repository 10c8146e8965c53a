package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.ResponseStatus;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.ApiConfig;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import adserver.AdServerStandIn;

/**
 * Loading a small card: the wrapper's show() starts NativeSmallCardAd's load (AbstractAdLoader.loadAd),
 * which sends its request through AdRequestTask and the net layer with the ad server pointed at the
 * stand-in. The request cannot be built in this build (its hidden parameter names read as empty, see
 * AdListTaskLoadTest), so the loader gets
 * the net layer's error 402127: the caller's callback hears that no card came, nothing reaches the
 * listener's onAdReady, and the loader reports the request and its error to the report server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallCardLoadTest {
    private AdServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn();
        server.serveAdList(200, "{}");
        ApiConfig.AD_REQUEST_URL = server.url() + "/ad/list";
        ApiConfig.REPORT_URL = server.url() + "/report";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the first load registered the activity tracker with this test's application: let the
        // next test's application be registered again
        Field dispatcher = ActivityTracker.class.getDeclaredField("lifecycleDispatcher");
        dispatcher.setAccessible(true);
        AdModels.set(dispatcher.get(ActivityTracker.getInstance()), "initialized", new AtomicBoolean(false));
    }

    @Test
    public void refusedRequestEndsInTheFailureCallbackAndItsReport() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalbeTecHelper.from().setContext(activity);
        final CountDownLatch failed = new CountDownLatch(1);
        final boolean[] ready = {false};
        SmallCardAdWrapper wrapper = new SmallCardAdWrapper(activity, new AdParams.Builder("pos-7").build(),
                new VivoNativeSmallCardListener() {
                    @Override
                    public void onAdReady() {
                        ready[0] = true;
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }
                }, new SmallCardCallback() {
                    @Override
                    public void onLoaded(SmallCardView view, AdConfig ad) {
                    }

                    @Override
                    public void onFailed() {
                        failed.countDown();
                    }
                });

        wrapper.show();

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertFalse(ready[0]);
        String reports = String.join("\n", server.awaitRequests(3, 5000));
        assertTrue(reports, reports.contains("event=request&posId=pos-7"));
        assertTrue(reports, reports.contains("event=requestError&posId=pos-7&value0=402127"));
        assertFalse(reports, reports.contains("/ad/list"));
    }

    @Test
    public void cachedDialogResourceStillLetsTheLandingPageBePreloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiskCache.getInstance().initCaches(activity);
        String dialogUrl = server.url() + "/ad/dialog";
        // the dialog resource is already in the disk cache (a file named by its key)
        assertTrue(new File(activity.getCacheDir(), DiskCache.getInstance().hashKey(dialogUrl)).createNewFile());
        ResponseStatus dialog = new ResponseStatus(new JSONObject());
        AdModels.set(dialog, "message", dialogUrl);
        dialog.needRetry = true;
        AdConfig2 policy = new AdConfig2(new JSONObject(), 0, false);
        AdModels.set(policy, "preloadFlag", 1);
        AdModels.set(policy, "landingUrl", server.url() + "/ad/landing");
        AdConfig ad = new AdConfig();
        AdModels.set(ad, "dialogInfo", dialog);
        AdModels.set(ad, "policy", policy);
        NativeSmallCardAd loader = new NativeSmallCardAd(activity, new AdParams.Builder("pos-7").build(), null, null);
        loader.adData = ad;

        loader.preloadAll();

        // the material request's method name is a hidden string, so it is not sent in this build:
        // the attempt shows as its failure report naming the landing page
        String reports = String.join("\n", server.awaitRequests(1, 5000));
        assertTrue(reports, reports.contains("event=materialDownloadFail"));
        assertTrue(reports, reports.contains("%2Fad%2Flanding"));
    }
}

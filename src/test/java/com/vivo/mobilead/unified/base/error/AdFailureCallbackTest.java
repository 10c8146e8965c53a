package com.vivo.mobilead.unified.base.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.base.webbridge.MediaListenerProxy;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A failed ad reaches the app's listener with its code and message; a throwing listener does not break the SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdFailureCallbackTest {

    @Test
    public void listenerGetsCodeAndMessageAndItsExceptionIsCaught() throws Exception {
        final AtomicReference<VivoAdError> banner = new AtomicReference<>();
        AdFailureNotifier.notifyBannerFailed(new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(android.view.View view) {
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

            @Override
            public void onAdFailed(VivoAdError error) {
                banner.set(error);
            }
        }, new VivoAdError(402130, "no fill"));
        assertEquals(402130, banner.get().getCode());
        assertEquals("no fill", banner.get().getMsg());

        // a listener that throws on the worker: the next failure still arrives
        final CountDownLatch thrown = new CountDownLatch(1);
        AdFailureNotifier.notifyExitFloatFailed(new ExitFloatAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                thrown.countDown();
                throw new IllegalStateException("app bug");
            }
        }, new VivoAdError(1, "first"));
        assertTrue(thrown.await(5, TimeUnit.SECONDS));

        final CountDownLatch delivered = new CountDownLatch(1);
        final AtomicReference<VivoAdError> exitFloat = new AtomicReference<>();
        AdFailureNotifier.notifyExitFloatFailed(new ExitFloatAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                exitFloat.set(error);
                delivered.countDown();
            }
        }, new VivoAdError(40219, "timeout"));
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals(40219, exitFloat.get().getCode());
        assertEquals("timeout", exitFloat.get().getMsg());

        // no error, no call
        AdFailureNotifier.notifyBannerFailed(new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(android.view.View view) {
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

            @Override
            public void onAdFailed(VivoAdError error) {
                throw new AssertionError("called without an error");
            }
        }, null);
    }

    @Test
    public void subCodesOfTheServerAreFolded() {
        AdError error = new AdError(40218, "server", "req-1", null);
        AdFailureNotifier.applySubCode(error, 4013);
        assertEquals(3, error.getSubCode());
        assertEquals(40218, error.getErrorCode());

        AdError other = new AdError(40218, "server", "req-1", null);
        AdFailureNotifier.applySubCode(other, 7);
        assertEquals(7, other.getSubCode());

        // the message table's texts are hidden in this build: callers get their own default
        assertEquals(20001, ErrorMessages.parseCode(20001));
        assertEquals("fallback", ErrorMessages.getMessage(20001, "fallback"));
    }

    @Test
    public void videoEventsPassThroughTheProxyAndTheAppsCrashStaysThere() {
        final List<String> heard = new ArrayList<>();
        MediaListenerProxy proxy = new MediaListenerProxy();
        proxy.setDelegate(new MediaListener() {
            @Override
            public void onVideoCached() {
                heard.add("cached");
            }

            @Override
            public void onVideoStart() {
                heard.add("start");
                throw new IllegalStateException("app bug");
            }

            @Override
            public void onVideoPlay() {
                heard.add("play");
            }

            @Override
            public void onVideoPause() {
                heard.add("pause");
            }

            @Override
            public void onVideoCompletion() {
                heard.add("completion");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                heard.add("error " + error.getCode());
            }
        });
        proxy.onVideoCached();
        proxy.onVideoStart();
        proxy.onVideoPlay();
        proxy.onVideoError(new VivoAdError(40221, "decode"));
        proxy.onVideoCompletion();
        assertEquals("[cached, start, play, error 40221, completion]", heard.toString());
    }
}

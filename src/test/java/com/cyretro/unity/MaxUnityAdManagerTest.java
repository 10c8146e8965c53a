package com.cyretro.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameapi.ads.GameAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MaxUnityAdManagerTest {

    private static int sent() {
        return ShadowLog.getLogsForTag("UnityPlayer").size();
    }

    private static void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && sent() < count; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(count, sent());
    }

    @Test
    public void loadTellsTheEngineAndOnlyAGrantedRewardSendsTheRewardEvent() throws Exception {
        MaxUnityAdManager manager = new MaxUnityAdManager();
        manager.loadRewardedAd("unit-1");
        assertEquals(0, sent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(1);

        assertTrue(manager.isRewardedAdReady("unit-1"));
        manager.showRewardedAd("unit-1", "level-end");
        waitFor(2);
        GameAdHelper.closeRewardVideo(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(3);

        manager.showRewardedAd("unit-1", "level-end");
        waitFor(4);
        GameAdHelper.closeRewardVideo(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(6);
    }
}

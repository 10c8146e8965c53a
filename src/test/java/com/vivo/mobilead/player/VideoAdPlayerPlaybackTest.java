package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad's video view plays for the ad's play time, reports its progress each second, stops
 * counting while paused and goes on after resume.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdPlayerPlaybackTest {

    @Test
    public void playsPausesResumesAndReportsProgress() throws Exception {
        AdConfig ad = new AdConfig();
        ad.setPolicy(new AdConfig2(new JSONObject(), 0, false));
        VideoAdPlayer player = new VideoAdPlayer(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        player.setMediaCallback(recorder);
        player.bindAd(ad);
        // the policy's default play time is 15 s
        assertEquals(15000, player.getDuration());

        player.startPlayback();
        runFor(2500);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, player.loadingView.getVisibility());
        assertTrue(recorder.events.contains("start"));
        // a progress report each second, from 0 on
        assertTrue(recorder.progress.size() >= 2);
        for (int i = 0; i < recorder.progress.size(); i++) {
            assertEquals(Long.valueOf(i * 1000L), recorder.progress.get(i));
        }

        player.pausePlayback();
        runFor(100);
        assertFalse(player.isPlaying());
        int position = player.getCurrentPosition();
        runFor(1500);
        assertEquals(position, player.getCurrentPosition());

        player.resumePlayback();
        runFor(1200);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() > position);
        assertEquals("start,pause,resume", String.join(",", recorder.events));
        player.stopPlayback();
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Recorder implements AdVisibilityListener {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<Long> progress = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoBufferingUpdate(int percent) {
        }

        @Override
        public void onVideoError(int what, int extra, String msg) {
            events.add("error");
        }

        @Override
        public void onVideoProgress(long currentPosition, long duration) {
            progress.add(currentPosition);
        }

        @Override
        public void onVideoPrepared() {
        }

        @Override
        public void onVideoStart() {
            events.add("start");
        }

        @Override
        public void onVideoPause() {
            events.add("pause");
        }

        @Override
        public void onVideoResume() {
            events.add("resume");
        }

        @Override
        public void onVideoCompletion() {
            events.add("complete");
        }
    }
}

package app.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.sdk.media.core.player.base.PlaybackListener;
import app.ads.sdk.media.core.player.base.VideoPlayer;
import app.ads.sdk.media.core.player.base.VideoState;

/**
 * The controls follow the player: the cover hides when playback starts, the progress bar follows
 * the position every 500 ms, the play button hides 3 s after it was shown and pauses on a click,
 * and the spinner shows while the player loads.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    /** A player whose position the test moves. */
    static class TestPlayer implements VideoPlayer {
        PlaybackListener listener;
        boolean playing;
        int position;

        @Override
        public PlaybackListener getListener() {
            return listener;
        }

        @Override
        public void setListener(PlaybackListener listener) {
            this.listener = listener;
        }

        @Override
        public VideoState getVideoState() {
            return playing ? VideoState.PLAYING : VideoState.PAUSE;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void resume() {
            playing = true;
        }

        @Override
        public void pausePlayback() {
            playing = false;
        }

        @Override
        public int getCurrentPosition() {
            return position;
        }

        @Override
        public int getDuration() {
            return 10000;
        }
    }

    @Test
    public void controlsFollowPlayback() {
        VideoPlayerView view = new VideoPlayerView(RuntimeEnvironment.getApplication(), 0, "http://127.0.0.1:9/cover.png");
        View cover = view.getChildAt(0);
        ProgressBar progress = (ProgressBar) view.getChildAt(1);
        ImageView playButton = (ImageView) view.getChildAt(2);
        View spinner = view.getChildAt(3);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.INVISIBLE, playButton.getVisibility());

        TestPlayer player = new TestPlayer();
        view.setPlayer(player);
        view.setLoading(true);
        player.listener.onShow();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        player.listener.onHide();
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        player.playing = true;
        player.position = 3000;
        player.listener.onVideoStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, cover.getVisibility());
        assertEquals(30, progress.getProgress());
        player.position = 6000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(60, progress.getProgress());

        view.show();
        assertEquals(View.VISIBLE, playButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.INVISIBLE, playButton.getVisibility());

        view.show();
        playButton.performClick();
        assertTrue(!player.playing);
        player.listener.onVideoPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("paused: the button stays", View.VISIBLE, playButton.getVisibility());
    }
}

package app.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.sdk.core.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BgMusicHelperTest {

    @Test
    public void switchIsKeptAndMusicFollowsPauseAndResume() {
        AppContextHolder.getInstance();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BackgroundMusicPlayer player = BackgroundMusicPlayer.getInstance(game);
        final List<Boolean> shown = new ArrayList<>();

        BgMusicHelper.openMusicSw(shown::add);
        assertTrue(player.ismIsPaused());
        BgMusicHelper.openMusicSw(shown::add);
        assertFalse(player.ismIsPaused());
        assertEquals("[false, true]", shown.toString());

        BgMusicHelper.onPause();
        assertTrue(player.ismIsPaused());
        BgMusicHelper.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the first resume waits", player.ismIsPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.ismIsPaused());

        BgMusicHelper.onPause();
        BgMusicHelper.onResume();
        assertFalse(player.ismIsPaused());
        BgMusicHelper.openMusicSw(shown::add);
        BgMusicHelper.onResume();
        assertTrue("switched off, the music stays paused", player.ismIsPaused());
    }
}

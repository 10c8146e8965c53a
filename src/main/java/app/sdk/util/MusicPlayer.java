/*
 * Plays background music from the app's assets when a remote setting allows it, and pauses or
 * resumes it with the host lifecycle. initMusic checks the setting through openBgMusic. It then
 * schedules a delayed task that looks for the music asset, starts playback through BackgroundMusic
 * and stores a boolean in KeyValueStore. onPause, onResume and openMusicSw read or write stored
 * booleans to decide whether to act. The static isfirst flag makes only the first onResume wait
 * ten seconds.
 */
package app.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

import app.secure.store.HandlerUtil;
import app.secure.store.KeyValueStore;
import app.core.base.sdk.bridge.SdkController;
import app.settings.dialog.PopupController;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class MusicPlayer {

    /**
     * Process-wide state: only the first onResume call defers its resume by ten seconds, and every
     * later call resumes at once.
     */
    private static boolean isfirst=true;

    private static final String KEY_PLAY_MUSIC = StringDecoder.decodeAndDecrypt(new byte[]{}, 165);
    private static final String KEY_OPEN_MUSIC =StringDecoder.decodeAndDecrypt(new byte[]{}, 220);
    private static final String MUSIC_FILE_NAME = StringDecoder.decodeAndDecrypt(new byte[]{}, 181);

    /**
     * Lists only the top-level asset directory (path "") and compares each name exactly. An
     * IOException is printed and yields false, as does an empty listing.
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assets = context.getAssets();
        try {
            String[] list = assets.list("");
            for (String name : list) {
                if (name.equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 26))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initMusic() {

        // Returns before scheduling anything when the setting is absent or does not match.
        if (!openBgMusic()) return;

        // The task runs 2500 ms later, so the asset check and playback start happen after
        // initMusic returns. The context is fetched only when the task runs.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = SdkController.getInstance().getContext();
                boolean isBgmExists = checkIfBgmExists(context);
                if (isBgmExists) {
                    BackgroundMusic.getInstance(context).playBackgroundMusic(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), true);
                    // A true value is stored only when the asset was found and playback was
                    // requested.
                    KeyValueStore.putBoolean(StringDecoder2.decodeAndDecrypt(new byte[]{}, 79), true);
                }
            }
        }, 2500L);

    }


    public static void onPause() {

        // Pauses only when the stored boolean is true, and a missing value counts as false.
        if (KeyValueStore.getBoolean(StringDecoder2.decodeAndDecrypt(new byte[]{}, 1), false)) {
            BackgroundMusic.getInstance(SdkController.getInstance().getTopActivity()).pauseBackgroundMusic();
        }
    }


    public static void onResume() {
        // The first call schedules a check 10 seconds later and clears isfirst immediately. A
        // second call before then therefore takes the immediate branch.
        if (isfirst) {
            HandlerUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (KeyValueStore.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), false)) {
                        BackgroundMusic.getInstance(SdkController.getInstance().getTopActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000L);
            isfirst = false;
        } else {
            if (KeyValueStore.getBoolean(StringDecoder2.decodeAndDecrypt(new byte[]{}, 2), false)) {
                BackgroundMusic.getInstance(SdkController.getInstance().getTopActivity()).resumeBackgroundMusic();
            }
        }
    }


    public static boolean openBgMusic() {
        // Yields true only for a non-empty setting that matches the expected value ignoring case,
        // and null or empty yields false.
        String openMusic = PopupController.getInstance().getSetting(StringDecoder2.decodeAndDecrypt(new byte[]{}, 216));
        if (TextUtils.isEmpty(openMusic)) return false;
        if (openMusic.equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{}, 147))) {
            return true;
        }
        return false;
    }


    public static void openMusicSw(MusicCallback callback) {
        // Needs a current top activity, and the toggle runs on that activity's UI thread, so the
        // callback fires there too.
        Activity activity = SdkController.getInstance().getTopActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A paused player is resumed and a playing one is paused. In each branch the
                // callback receives the new state before the player call, and that state is stored
                // as a boolean.
                if (BackgroundMusic.getInstance(activity).ismIsPaused()) {
                    callback.onMusic(true);
                    BackgroundMusic.getInstance(activity).resumeBackgroundMusic();
                    KeyValueStore.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 40), true);
                } else {
                    callback.onMusic(false);
                    BackgroundMusic.getInstance(activity).pauseBackgroundMusic();
                    KeyValueStore.putBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 24), false);
                }
            }
        });
    }


    /**
     * Receives true when music was resumed and false when it was paused.
     */
    public interface MusicCallback {
        void onMusic(boolean musicOn);
    }
}

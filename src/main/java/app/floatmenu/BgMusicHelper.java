/*
 * Static helpers that start, pause, resume and toggle background music through the
 * BackgroundMusicPlayer singleton. initMusic starts anything only when openBgMusic reports a
 * remote string setting as enabled; it then waits 2.5 seconds, checks the assets root for a file
 * and starts playback, writing a boolean to MmkvStore. onPause and onResume read booleans from
 * MmkvStore before pausing or resuming. openMusicSw flips the player between paused and playing on
 * the UI thread and stores the new state. The static isfirst field makes only the first onResume
 * wait 10 seconds.
 */
package app.floatmenu;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.nativebridge2.MainHandler;
import app.nativebridge2.MmkvStore;
import app.popup.PopupDialog;
import app.sdk.core.AppContextHolder;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

public class BgMusicHelper {
    /**
     * Starts true and is cleared by the first onResume call, so only that call defers the resume.
     */
    private static boolean isfirst = true;
    private static final String KEY_PLAY_MUSIC = StringDecryptor.decryptString(new byte[]{}, 219);
    private static final String KEY_OPEN_MUSIC = StringDecryptor.decryptString(new byte[]{}, 107);
    private final static String MUSIC_FILE_NAME = XorDecoder.decode(new byte[]{}, 149);

    //检查assets中是否存在bgm文件
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files;
        //尝试获取到这个文件
        try {
            // Lists only the top level of the assets directory, so a file in a subfolder is not
            // found; an IOException also ends in false.
            files = assetManager.list("");
            for (String file : files) {
                // Matches an exact, case-sensitive file name against each entry.
                if (file.equals(XorDecoder.decode(new byte[]{}, 153))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void initMusic() {
        if (!openBgMusic()) {
            return;
        }
        // The context is fetched inside the runnable, so it is the one current after the 2500 ms
        // delay rather than at call time.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = AppContextHolder.getInstance().getContext();
                //检查assets中是否存在bgm文件
                if (checkIfBgmExists(context)) {
                    //待播放音频文件在assets目录
                    BackgroundMusicPlayer.getInstance(context).playBackgroundMusic(XorDecoder.decode(new byte[]{}, 100), true);
                    // The flag is written only after playback was started, so a missing asset
                    // leaves the stored value untouched.
                    MmkvStore.putBoolean(StringDecryptor.decryptString(new byte[]{}, 114), true);
                }
            }
        }, 2500L);
    }


    public static void onPause() {
        // A missing value defaults to false, so nothing is paused until a flag has been stored as
        // true.
        if (MmkvStore.getBoolean(StringDecryptor.decryptString(new byte[]{}, 150), false)) {
            BackgroundMusicPlayer.getInstance(AppContextHolder.getInstance().getActivity()).pauseBackgroundMusic();
        }
    }

    public static void onResume() {
        // 首次恢复时延迟处理
        if (isfirst) {
            // isfirst is cleared right after posting, so a second onResume within the 10000 ms
            // resumes at once, and the delayed check still runs later.
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MmkvStore.getBoolean(StringDecryptor.decryptString(new byte[]{}, 35), false)) {
                        BackgroundMusicPlayer.getInstance(AppContextHolder.getInstance().getActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000L);
            isfirst = false;
        } else {
            if (MmkvStore.getBoolean(StringDecryptor.decryptString(new byte[]{}, 134), false)) {
                BackgroundMusicPlayer.getInstance(AppContextHolder.getInstance().getActivity()).resumeBackgroundMusic();
            }
        }
    }

    public static boolean openBgMusic() {
        // Gives true only for a non-empty value equal, ignoring case, to a decoded string; null or
        // empty gives false.
        String value = PopupDialog.getInstance().getString(XorDecoder.decode(new byte[]{}, 86));
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 144))) {
            return true;
        }
        return false;
    }

    /**
     * @param musicCallback 开关背景音乐
     */
    public static void openMusicSw(final MusicCallback musicCallback) {
        final Activity activity = AppContextHolder.getInstance().getActivity();
        // The callback fires before the player changes, with true when the player was paused and
        // is about to resume, and false when it is about to pause.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isPause = BackgroundMusicPlayer.getInstance(activity).ismIsPaused();
                if (isPause) {
                    musicCallback.onMusic(true);
                    BackgroundMusicPlayer.getInstance(activity).resumeBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decryptString(new byte[]{}, 146), true);
                } else {
                    musicCallback.onMusic(false);
                    BackgroundMusicPlayer.getInstance(activity).pauseBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decryptString(new byte[]{}, 96), false);
                }
            }
        });
    }

    /**
     * Receives true when music is being switched on and false when it is being paused.
     */
    public interface MusicCallback {
        void onMusic(boolean isMusic);
    }
}

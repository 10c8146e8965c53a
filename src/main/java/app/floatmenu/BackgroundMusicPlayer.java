package app.floatmenu;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import app.nativebridge2.NativeLogger;

/** Plays one music file from the assets, and pauses and resumes it. */
public class BackgroundMusicPlayer {

    private static final String TAG = BackgroundMusicPlayer.class.getSimpleName();
    private static BackgroundMusicPlayer sInstance;

    private final Context mContext;
    private MediaPlayer mPlayer;
    private boolean mIsPaused;

    private BackgroundMusicPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BackgroundMusicPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BackgroundMusicPlayer(context);
        }
        return sInstance;
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(path)) {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(isLoop);
            mPlayer.prepare();
            mPlayer.start();
            mIsPaused = false;
        } catch (IOException e) {
            NativeLogger.log(TAG, path + " " + e);
        }
    }

    public void pauseBackgroundMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        mIsPaused = true;
    }

    public void resumeBackgroundMusic() {
        if (mPlayer != null && mIsPaused) {
            mPlayer.start();
        }
        mIsPaused = false;
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }
}

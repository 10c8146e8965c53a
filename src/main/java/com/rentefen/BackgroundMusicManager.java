/*
 * Starts a floating menu and background music once, then ties the music to the game screen. After
 * init, an application-wide lifecycle listener resumes the music when the configured game Activity
 * resumes and pauses it when that Activity pauses, but only while BgMusicHelper.openBgMusic()
 * returns true. The game Activity is found by resolving the configured name through
 * ActivityNameResolver and comparing it with the exact runtime class name. isInit makes a second
 * init call return at once.
 */
package com.rentefen;

import app.floatmenu.BgMusicHelper;
import app.floatmenu.FloatMenuHelper;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.sdk.core.AppContextHolder;
import app.popup.PopupDialog;
import app.nativebridge2.NativeLogger;
import app.sdk.base.core.activity.ActivityNameResolver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundMusicManager {
    /**
     * Decoded once at class load and used as the log tag by every log call here, including those
     * in the anonymous callbacks.
     */
    private static String TAG = StringDecryptor.decryptString(new byte[]{}, 15);

    private boolean isInit = false;

    /**
     * Matches only when activity.getClass().getName(), the fully qualified runtime name, equals
     * the resolved name exactly, so a subclass of the game Activity does not match. equals is
     * called on the resolver's result, so a null from resolve would throw NullPointerException.
     */
    private boolean isGameActivity(Activity activity) {
        String gameActivityName = PopupDialog.getConfig().getGameActivityName();
        String realName = ActivityNameResolver.getInstance().resolve(gameActivityName);
        String name = activity.getClass().getName();
        NativeLogger.log(TAG, StringDecryptor.decryptString(new byte[]{}, 18) + gameActivityName + StringDecryptor.decryptString(new byte[]{}, 197) + realName + XorDecoder.decode(new byte[]{}, 121) + name);
        return realName.equals(name);
    }

    // Pauses and resumes the background music together with the game activity.
    private void registerLife() {
        // Registered on the application held by AppContextHolder, so it sees every Activity. The
        // listener object is not kept, so it cannot be unregistered later; the isInit guard in
        // init limits this to one registration per BackgroundMusicManager instance.
        AppContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                NativeLogger.log(BackgroundMusicManager.TAG, XorDecoder.decode(new byte[]{}, 78));
                // openBgMusic is checked before the Activity test on each event, so while it
                // returns false neither resume nor pause is forwarded.
                if (BgMusicHelper.openBgMusic()) {
                    if (isGameActivity(activity)) {
                        BgMusicHelper.onResume();
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                NativeLogger.log(BackgroundMusicManager.TAG, StringDecryptor.decryptString(new byte[]{}, 0));
                if (BgMusicHelper.openBgMusic()) {
                    if (isGameActivity(activity)) {
                        BgMusicHelper.onPause();
                    }
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }
        });
    }

    public void init(Context context) {
        if (isInit)
            return;
        NativeLogger.log(TAG, XorDecoder.decode(new byte[]{}, 250) + context);
        // The flag is set before the three setup calls, so if one of them throws, later init calls
        // still return early and never retry.
        isInit = true;
        FloatMenuHelper.showFloat();
        // initMusic runs before registerLife, so no onResume or onPause is forwarded before the
        // music has been initialised.
        BgMusicHelper.initMusic();
        registerLife();
    }

}

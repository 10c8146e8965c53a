/*
 * Extends BaseAdManager and declares every overridden operation native: init, naming, checking,
 * loading, opening, closing, timeout clearing, back press and touch dispatch, plus an extra
 * openSplash overload. A large set of public static fields holds configuration values and weak
 * Activity references, so one copy is shared by all instances. Only hasInit is per instance.
 * adapterName and TAG are fixed once in the static initializer, after PFm5Lgp2X8.classes3Init0
 * with 268 has run.
 */
package com.ads.splash;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;
import ad.sdk.agent.AdConfig;
import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import ad.sdk.agent.BaseAdManager;

import android.app.Activity;
import android.app.Application;
import android.support.util.PFm5Lgp2X8;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class SplashAdManager extends BaseAdManager {
    public static String btnCtr = "";
    public static int click_cd;
    public static int y_btn_ctr;
    public static boolean ct_o = false;
    public static String ct_r = "";
    public static String ct_text = "";
    public static int ct_r_video;
    public static String ct_text_video = "";
    public static int ct_r_plaque;
    public static String ct_text_plaque = "";
    public static int ct_r_plaqueVideo;
    public static String ct_text_plaqueVideo = "";
    public static int ct_r_yuans;
    public static String ct_text_yuans = "";
    public static int full_btn_video;
    public static int full_btn_plaque;
    public static String full_btn_ctr = "";
    public static int full_btn_banner;
    public static int full_btn_yuans;
    public static int launchTime;
    public static int x3f_cd;
    public static int p_x3f_time;
    public static int y_x3f_time;
    public static boolean x6Open;
    public static boolean tc_o;
    public static boolean ts_o;
    public static boolean out_tc_o;
    public static boolean out_ts_o;
    public static int vf_o;
    public static int pf_o;
    public static int pc_o;
    public static int vc_o;
    public static boolean fcOpen;
    public static String shileThirdAd = "";
    public static String outShileThirdAd = "";
    /**
     * These five references are weak, so holding them in statics does not keep an Activity from
     * being garbage-collected; get() returns null once it has been collected.
     */
    public static WeakReference<Activity> gdtVideoActivity;
    public static WeakReference<Activity> ttVideoActivity;
    public static WeakReference<Activity> rewardActivity;
    public static WeakReference<Activity> plaqueActivity;
    public static WeakReference<Activity> plaqueImageActivity;
    /**
     * Has no initializer, so it is null until some code assigns it; readers must allow for null.
     */
    public static HashMap<Integer, JSONObject> clickMapPType;
    public static int p_trans_rate;
    public static int x6_rate;
    public static int x5_rate;
    public static int launchX4Time;
    /**
     * Initialised to -1, unlike the other int fields here, which start at the default 0.
     */
    public static int p_c2c_time = -1;
    public static int launchType;
    public static int deepLinkBtnRate;
    public static String x5Time = "";
    public static int p_x3f_time_x4;
    public static int y_x3f_time_x4;
    public static boolean isBackGoud;
    public static boolean x5Open = false;
    public static boolean is12OsClick = true;
    public static boolean fullClickOpen = false;
    public static boolean isAcBackOpen = false;

    /**
     * The only instance field; it starts false, while all configuration above is static and
     * shared.
     */
    public boolean hasInit = false;
    public static final String adapterName;
    public static final String TAG;

    static {
        // Called first in the static initializer, ahead of the two final string assignments.
        PFm5Lgp2X8.classes3Init0(268);
        // adapterName and TAG are static final, so each is computed exactly once, here, when the
        // class is initialized.
        adapterName = StringDecryptor.decryptString(new byte[]{}, 20);
        TAG = XorDecoder.decode(new byte[]{}, 112);
    }

    @Override
    public native void checkAD(AdItem item);

    @Override
    public native boolean init(Activity a);

    @Override
    public native String getName();

    @Override
    public native void loadAD(AdItem item);

    @Override
    public native void closeAD(AdItem item);

    @Override
    public native void applicationOnCreate(Application application);

    @Override
    public native void openAD(AdItem item, AdContainer parent);

    /**
     * Not an override: this overload takes an AdItem and a placement id, while the override below
     * takes four strings.
     */
    public native void openSplash(AdItem item, String loadPlacementId);

    @Override
    public native void openSplash(String source, String pType, String splashId, String adItemId);

    @Override
    public native void loadAdSource(AdConfig adConfig);

    @Override
    public native void clearTimeOutAd(AdItem item);

    @Override
    public native boolean onBackPressed();

    /**
     * Returns void, so unlike onBackPressed it gives the caller no result about the event.
     */
    @Override
    public native void dispatchTouchEvent(MotionEvent event);
}

package com.vivo.unionsdk.open.shared;

import android.app.Activity;

/** One of the game's activities and its last lifecycle state. */
public class ActivityInfo {
    public Activity mActivity;
    public int mState;

    public ActivityInfo(Activity activity, int state) {
        this.mActivity = activity;
        this.mState = state;
    }
}

package com.vivo.mobilead.smallcard;

import android.app.Activity;

/** Tells the activities an ad may follow: those alive and not finishing. */
public class ActivityFilter {
    private static final ActivityFilter INSTANCE = new ActivityFilter();

    public static ActivityFilter getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}

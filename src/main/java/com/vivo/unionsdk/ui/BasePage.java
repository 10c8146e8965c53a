package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A page of the SDK drawn in an activity that hosts it: it gets the activity's lifecycle and the
 * parameters it was opened with.
 */
public abstract class BasePage {
    protected final Activity activity;
    protected final Map<String, String> params;

    public BasePage(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    public void onCreate() {
        initOrientation();
    }

    public void onResume() {
    }

    /** True when the page handled the back key. */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void initOrientation() {
        activity.setRequestedOrientation(getScreenOrientation());
    }

    /** The orientation the page wants (ActivityInfo.SCREEN_ORIENTATION_*). */
    public int getScreenOrientation() {
        return -1;
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }
}

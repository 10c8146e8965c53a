package com.app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.util.PFm5Lgp2X8;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * A FragmentActivity that is also its own View.OnClickListener; creation, clicks, the back key and
 * touch events are all handled by native methods.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    static {
        PFm5Lgp2X8.classes3Init0(134);
    }

    /**
     * Suppresses the lint WrongConstant check for onCreate only.
     */
    @SuppressLint("WrongConstant")
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    @Override
    public native void onBackPressed();

    @Override
    public native boolean onTouchEvent(MotionEvent event);

}

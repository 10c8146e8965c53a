package com.cynovia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.util.PFm5Lgp2X8;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class ShellActivity extends FragmentActivity implements View.OnClickListener {

    /* Called when the activity is first created. */
    @SuppressLint("WrongConstant")
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    @Override
    public native void onBackPressed();

    static {
        PFm5Lgp2X8.classes3Init0(461);
    }

    @Override
    public native boolean onTouchEvent(MotionEvent event);
}

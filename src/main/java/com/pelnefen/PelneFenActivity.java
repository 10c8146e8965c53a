/*
 * An activity that shows an age-limit screen, with its lifecycle, click, key and touch handling
 * all native and its dialogs built by native helpers. The small listener, span and runnable
 * classes in this package each keep a final reference to one instance of this activity, which
 * gives them access to its public flag and companyIndex fields. The static block runs at class
 * initialization, before onCreate.
 */
package com.pelnefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.util.xgtgU8lt;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.crypto.codec.StringDecoder;

/**
 * 年龄限制显示Activity
 */
public class PelneFenActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Public and mutable, so the helper classes holding this activity can read or set it; both it
     * and companyIndex start at 0.
     */
    public int flag = 0;
    public int companyIndex = 0;
    private Dialog mLimitDialog;
    private View rootView = null;
    private Dialog cancelDialog;
    private static final long DELAYED_SHOW_AGE_TIP = 1500;
    private Button positiveBtn;
    private Button nagativeBtn;
    private Button closeBtn;
    private ImageView ageAppropriateTips;
    /**
     * Decoded once per instance from the byte array with the second argument 116; being an
     * instance field, the decoding runs again for every new activity.
     */
    private final String TAG = StringDecoder.decode(new byte[]{36, 86, 57, 77, 34, 65, 46, 66, 6, 111, 14, 98, 13, 106, 43, 72, 60, 85, 35, 74, 62, 71}, 116);

    static {
        // Native initialization for this class
        xgtgU8lt.classes2Init0(65);
    }

    private native SpannableStringBuilder createSpannableString(int type);

    @Override
    public native void onClick(View view);

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    private native boolean enableEighteenAgeLimit();

    private native int getAgreementFlag();

    private native void showAgeDialog(Context context);

    /**
     * Three listeners of the same type are passed by position, so swapping two of them still
     * compiles but attaches each to a different control.
     */
    private native Dialog createMyDialog(Context context, String message1, String message2, String btn1Text, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3);

    private native void closeDialog();

    private native void showCancelDialog(int type);
}

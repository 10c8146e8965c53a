/*
 * Shows a bitmap that DrawableUtil loads from the name XorDecoder returns, on a transparent
 * background, and takes focus whenever it is touched.
 */
package com.vivo.ad.appinfo;

import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.util.DrawableUtil;

public class TouchImageView extends ImageView implements View.OnTouchListener {
    public TouchImageView(Context context) {
        // The shorter constructors delegate to the three-argument one, so initView runs exactly
        // once per instance.
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        this.setBackgroundColor(0);
        String decoded = XorDecoder.decode(new byte[]{}, 180);
        this.setImageBitmap(DrawableUtil.getBitmap(this.getContext(), decoded));
        this.setOnTouchListener(this);
        // Being focusable in touch mode lets requestFocus succeed while the user is touching the
        // view.
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.requestFocus();
        // Returning false leaves the touch unconsumed, so the view's normal touch and click
        // handling still runs after focus is requested.
        return false;
    }
}

/*
 * A draggable floating button shown in its own window. The constructor inflates a layout and
 * attaches touch handling to its image; show adds the view to the window manager at a position,
 * and hide removes it. While pressed, the image is faded. The window moves once the finger is more
 * than 10 pixels from where it went down, and a click is reported on release only if no such move
 * happened.
 */
package com.galdavik.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.secure.store.LogBridge;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class FloatButton implements View.OnTouchListener {
    private String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 83);
    private Context mContext;
    private View mFloatView;
    private WindowManager mWindowManager;
    /**
     * These hold the raw screen coordinates of the down event. Moves are measured against them,
     * and they are not updated during a drag.
     */
    private float mLastX, mLastY;
    private int mStatusBarHeight;
    private boolean isMove;
    private ImageView mImageView;
    private View.OnClickListener mClickListener;

    public FloatButton(Context context, int resLayout, int resImgId) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
        mStatusBarHeight = getStatusBarHeight();
        mFloatView = LayoutInflater.from(mContext).inflate(resLayout, null);
        mImageView = mFloatView.findViewById(resImgId);
        mImageView.setOnTouchListener(this);
    }

    /**
     * Returns 0 when the resource is not found, so dragged positions are then used without any
     * shift.
     */
    private int getStatusBarHeight() {
        int id = mContext.getResources().getIdentifier(StringDecoder2.decodeAndDecrypt(new byte[]{}, 229), StringDecoder.decodeAndDecrypt(new byte[]{}, 59), StringDecoder.decodeAndDecrypt(new byte[]{}, 32));
        return id > 0 ? mContext.getResources().getDimensionPixelSize(id) : 0;
    }

    private void updateViewPosition(int x, int y) {
        // This only works after show, because the layout params come from the window the view was
        // added to.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mFloatView.getLayoutParams();
        lp.x = x;
        lp.y = y;
        mWindowManager.updateViewLayout(mFloatView, lp);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void hide() {
        // Pair each hide with an earlier show, because the view must currently be attached for
        // removal.
        mWindowManager.removeView(mFloatView);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                mImageView.setAlpha(0.5f);
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                // The window's top-left follows the finger, shifted up by the status bar height.
                // For example, raw y 500 with a 60 px bar gives window y 440.
                int y = (int) event.getRawY() - mStatusBarHeight;
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                // Distance is measured from the down point, so once it passes 10 px every later
                // move updates the position. A 6 px jitter leaves the button in place and still
                // counts as a tap.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    updateViewPosition(x, y);
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                mImageView.setAlpha(1.0f);
                if (!isMove) {
                    // The listener must be set before the first tap, because it is called here
                    // without a null check.
                    mClickListener.onClick(view);
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void show(int x, int y) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        String model = Build.MODEL;
        LogBridge.log(TAG, StringDecoder2.decodeAndDecrypt(new byte[]{}, 184) + model);
        if (model.equalsIgnoreCase(StringDecoder2.decodeAndDecrypt(new byte[]{}, 167))) {
            // Only a device whose model matches the stored name gets type 2038; every other device
            // gets an ordinary application window.
            lp.type = 2038;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        lp.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the windows behind the button.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = x;
        lp.y = y;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatView, lp);
    }
}

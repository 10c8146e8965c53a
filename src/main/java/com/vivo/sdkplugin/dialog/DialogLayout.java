package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK dialogs' layout, built in code: a title, a text, and a row of two buttons (one, on the
 * error-tip style). Buttons are filled shapes that darken when pressed.
 */
public class DialogLayout extends LinearLayout {
    public enum DialogLayoutStyle { DEFAULT, ERROR_TIP }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogLayout(Context context) {
        this(context, DialogLayoutStyle.DEFAULT);
    }

    public DialogLayout(Context context, DialogLayoutStyle style) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        setBackground(shape(Color.WHITE));
        titleView = text(18, Color.rgb(0x22, 0x22, 0x22));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = text(15, Color.rgb(0x44, 0x44, 0x44));
        contentView.setPadding(0, pad, 0, pad);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        leftButton = button(Color.rgb(0xE0, 0xE0, 0xE0), Color.rgb(0xB0, 0xB0, 0xB0), Color.rgb(0x33, 0x33, 0x33));
        rightButton = button(Color.rgb(0x1E, 0x6F, 0xE8), Color.rgb(0x12, 0x46, 0x96), Color.WHITE);
        LayoutParams lp = new LayoutParams(0, dp(44), 1f);
        lp.setMargins(dp(4), 0, dp(4), 0);
        row.addView(leftButton, lp);
        row.addView(rightButton, new LayoutParams(lp));
        if (style == DialogLayoutStyle.ERROR_TIP) {
            leftButton.setVisibility(View.GONE);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private TextView button(int color, int pressedColor, int textColor) {
        TextView view = text(16, textColor);
        view.setGravity(Gravity.CENTER);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
        states.addState(new int[0], shape(color));
        view.setBackground(states);
        view.setClickable(true);
        return view;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(8));
        return d;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}

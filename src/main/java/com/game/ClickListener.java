/*
 * View click listener with a native onClick; it keeps the activity it was built with, so a view
 * holding this listener also keeps that activity reachable.
 */
package com.game;

import android.support.util.xgtgU8lt;
import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final DorveBexActivity val$activity;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(640);
    }

    public ClickListener(DorveBexActivity dorveBexActivity)
    {
        this.val$activity = dorveBexActivity;
    }

    @Override
    public native void onClick(View view);

}

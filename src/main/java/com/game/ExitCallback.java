/*
 * Implements SdkManager.ExitListener with a native exit(); unlike most classes here it keeps the
 * activity it receives, so while the listener is referenced that activity stays reachable.
 */
package com.game;

import android.support.util.xgtgU8lt;

import app.bridge3.SdkManager;

/**
 * 退出回调接口的实现类
 */
public class ExitCallback implements SdkManager.ExitListener {
    public final DorveBexActivity val$activity;

    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(624);
    }

    public ExitCallback(DorveBexActivity activity)
    {
        this.val$activity = activity;
    }

    @Override
    public native void exit();

}

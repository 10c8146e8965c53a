/*
 * Second SdkManager.SdkResultCallback with the same native onResult(boolean, String) shape as
 * ResultCallback; it stores nothing from the activity.
 */
package com.game;

import android.support.util.xgtgU8lt;

import app.bridge3.SdkManager;

/**
 * 第二个结果回调接口的实现类
 */
public class SecondResultCallback implements SdkManager.SdkResultCallback {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(344);
    }

    public SecondResultCallback(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void onResult(boolean success, String msg);

}

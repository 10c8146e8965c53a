/*
 * SdkManager.SdkResultCallback with a native onResult(boolean, String); the constructor ignores
 * the activity, so instances carry no state.
 */
package com.game;

import android.support.util.xgtgU8lt;

import app.bridge3.SdkManager;

/**
 * 结果回调接口的实现类
 */
public class ResultCallback implements SdkManager.SdkResultCallback {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(423);
    }

    public ResultCallback(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void onResult(boolean success, String msg);

}

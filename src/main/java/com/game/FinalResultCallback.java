/*
 * Fourth SdkManager.SdkResultCallback of this form, with a native onResult(boolean, String) and
 * nothing stored from the activity.
 */
package com.game;

import android.support.util.xgtgU8lt;

import app.bridge3.SdkManager;

/**
 * 结果回调接口的实现类
 */
public class FinalResultCallback implements SdkManager.SdkResultCallback {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(519);
    }

    public FinalResultCallback(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void onResult(boolean success, String msg);

}

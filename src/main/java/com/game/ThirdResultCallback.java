/*
 * Third SdkManager.SdkResultCallback of the same stateless form: native onResult(boolean, String),
 * activity argument ignored.
 */
package com.game;

import android.support.util.xgtgU8lt;

import app.bridge3.SdkManager;

/**
 * 第三个结果回调接口的实现类
 */
public class ThirdResultCallback implements SdkManager.SdkResultCallback {
    static {
        // 本地类初始化
        xgtgU8lt.classes3Init0(369);
    }

    public ThirdResultCallback(DorveBexActivity dorveBexActivity)
    {
    }

    @Override
    public native void onResult(boolean success, String msg);

}

/*
 * Builds a non-cancelable dialog whose theme and layout are resolved by name at runtime through
 * ResourceUtils.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import app.crypto.codec.StringDecoder;
import app.sdk.util.ResourceUtils;

/**
 * 提示对话框
 */
public class TipDialog extends Dialog {

    /**
     * 构造方法
     *
     * @param context 对话框视图上下文
     */
    public TipDialog(Context context) {
        super(context);
        // The theme is applied to the context before setContentView so the inflated layout picks
        // it up.
        int style = ResourceUtils.getStyleId(getContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 152));
        getContext().setTheme(style);
        setContentView(ResourceUtils.getLayoutId(getContext(), StringDecoder.decodeAndDecrypt(new byte[]{}, 114)));
        // Back presses and outside touches cannot close it, so code must call dismiss, as
        // TipHelper's confirm button does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

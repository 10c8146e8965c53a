/*
 * A dialog whose theme and layout are looked up by name at runtime. The theme is applied to the
 * context before the content view is set.
 */
package com.galdavik.views;

import android.app.Dialog;
import android.content.Context;

import app.crypto.codec.StringDecoder2;
import app.sdk.util.ResourceUtils;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        int theme = ResourceUtils.getStyleId(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 52));
        getContext().setTheme(theme);
        int layout = ResourceUtils.getLayoutId(getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 211));
        setContentView(layout);
        // Neither a back press nor an outside touch closes it, so code must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

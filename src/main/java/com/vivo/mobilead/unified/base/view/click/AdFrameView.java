/*
 * A FrameLayout that only adds the S14View interface, with no layout, touch or click logic of its
 * own.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class AdFrameView extends FrameLayout implements S14View {
    /**
     * Only a context constructor exists, so XML inflation, which needs the AttributeSet form, is
     * not supported.
     */
    public AdFrameView(@NonNull Context context) {
        super(context);
    }

    private String firstDecoded = StringDecryptor.decryptString(new byte[0], 97);
    private String secondDecoded = StringDecryptor.decryptString(new byte[0], 139);
    private String thirdDecoded = StringDecryptor.decryptString(new byte[0], 184);
}

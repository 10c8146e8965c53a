package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.view.BaseAdStack;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AttributeView extends BaseAdStack implements S8View {
    /**
     * These decoder calls run once per instance, after the superclass constructor has finished, so
     * the values are not yet set while it runs.
     */
    private String tagText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 83);
    private String codeText = StringDecoder.decode(new byte[]{-33}, 236);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 38);

    /**
     * Chains to the three-argument constructor with a null attribute set and default style 0.
     */
    public AttributeView(@NonNull Context context) {
        this(context, null);
    }

    public AttributeView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AttributeView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}

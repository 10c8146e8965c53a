package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.view.BaseAdLayout;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class TouchableView extends BaseAdLayout implements S8View {
    private String tagText = StringDecoder.decode(new byte[]{-34}, 239);
    private String codeText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 52);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 40);

    /**
     * The one- and two-argument constructors fill in a null attribute set and a zero default
     * style, so all three end in the same superclass call.
     */
    public TouchableView(@NonNull Context context) {
        this(context, null);
    }

    public TouchableView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TouchableView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        new TouchInfo();
    }
}

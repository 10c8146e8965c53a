/*
 * Adds no behaviour to BaseAdView. It only offers the three standard view constructors and the
 * S7View type, and every instance ends up in BaseAdView's three-argument constructor.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PlainAdView extends BaseAdView implements S7View {

    private String firstText = StringDecoder.decode(new byte[]{44}, 29);
    private String secondText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 38);
    private String thirdText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 148);

    /**
     * Delegates with a null attribute set, so only the defaults apply.
     */
    public PlainAdView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Supplies a default style of 0 before calling the full constructor.
     */
    public PlainAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlainAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}

/*
 * Provides a BaseAdView subclass that also implements S8View and adds three private strings but no
 * methods of its own, so all drawing and touch handling come from the superclass.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.strings.BaseAdView;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AttributeTouchView extends BaseAdView implements S8View {
    private String tagText = StringDecoder.decode(new byte[]{-98}, 175);
    private String codeText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 107);
    private String extraText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 159);

    /**
     * The shorter constructors fill in a null attribute set and then a zero default style, so
     * every path ends in the three-argument super call.
     */
    public AttributeTouchView(Context context) {
        this(context, null);
    }

    public AttributeTouchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AttributeTouchView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}

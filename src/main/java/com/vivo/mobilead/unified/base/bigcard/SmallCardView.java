/*
 * A thin AdActionView subclass that declares S4View. Its constructor defers all layout and
 * behavior to AdActionView and then assigns three private string fields.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.popup.AdActionView;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class SmallCardView extends AdActionView implements S4View {

    private String mainTag;
    private String subTag;
    private String extraTag;
    /**
     * With only a Context constructor, this view must be created in code and cannot be inflated
     * from an XML layout.
     */
    public SmallCardView(Context context) {
        super(context);
        mainTag = StringDecoder2.decodeAndDecrypt(new byte[]{8}, 57);
        subTag = StringDecoder2.decodeAndDecrypt(new byte[]{-107}, 167);
        extraTag = StringDecryptor.decryptString(new byte[]{}, 71);
    }

}

/*
 * Supplies the bottom button area used by AdCardView. It is an AdActionView subclass that also
 * declares View.OnClickListener and S2View, and its constructor defers to AdActionView and then
 * fills three private string fields.
 */
package com.vivo.mobilead.unified.base.bigcard;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.popup.AdActionView;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class BigCardView extends AdActionView implements View.OnClickListener, S2View {

    private String mainTag;
    private String subTag;
    private String extraTag;
    /**
     * With only a Context constructor, this view is built in code, as AdCardView.addBigCard does,
     * and cannot be inflated from XML.
     */
    public BigCardView(Context context) {
        super(context);
        mainTag = StringDecryptor.decryptString(new byte[]{}, 89);
        subTag = StringDecoder2.decodeAndDecrypt(new byte[]{-14}, 198);
        extraTag = StringDecoder2.decodeAndDecrypt(new byte[]{91}, 110);
    }

}

/*
 * A BasicAdView that adds no behavior of its own and is typed as S1View.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;

import com.vivo.ad.view.BasicAdView;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class AdPlainView extends BasicAdView implements S1View {

    private String decoy = StringDecryptor.decryptString(new byte[]{}, 135);
    private String filler = XorDecoder.decode(new byte[]{-117}, 185);
    private String padding = XorDecoder.decode(new byte[]{-93}, 151);

    /**
     * Only forwards the context; everything else comes from BasicAdView.
     */
    public AdPlainView(Context context) {
        super(context);
    }
}

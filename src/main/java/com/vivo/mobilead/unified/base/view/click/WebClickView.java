/*
 * A CommonWebView subclass that adds the S5View interface and passes its context and boolean flag
 * straight to the superclass constructor; it has no other behaviour.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

public class WebClickView extends CommonWebView implements S5View {
    private String firstDecoded = XorDecoder.decode(new byte[]{74}, 120);
    private String secondDecoded = StringDecryptor.decryptString(new byte[0], 224);
    private String thirdDecoded = XorDecoder.decode(new byte[]{-54}, 255);

    public WebClickView(Context context, boolean flag) {
        super(context, flag);
    }
}

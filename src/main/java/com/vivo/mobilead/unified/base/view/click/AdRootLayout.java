/*
 * A ClickableRelativeLayout that only adds the S8View interface; all touch and click handling
 * comes from the superclass.
 */
package com.vivo.mobilead.unified.base.view.click;

import app.crypto.strings.XorDecoder;

import android.content.Context;

import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.ClickableRelativeLayout;

public class AdRootLayout extends ClickableRelativeLayout implements S8View {
    /**
     * Context-only constructor, passed straight to the superclass.
     */
    public AdRootLayout(Context context) {
        super(context);
    }

    private String firstDecoded = XorDecoder.decode(new byte[]{7}, 54);
    private String secondDecoded = XorDecoder.decode(new byte[]{30}, 45);
    private String thirdDecoded = XorDecoder.decode(new byte[]{71}, 114);
}

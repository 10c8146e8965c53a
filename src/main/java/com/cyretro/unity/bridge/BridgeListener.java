/*
 * Implements both PayListener callbacks in native code. The static block calls classes3Init0(512)
 * on class load, which always completes before either callback can run.
 */
package com.cyretro.unity.bridge;

import app.style.PayHelper;
import app.style.TextStyle;

import android.support.util.PFm5Lgp2X8;

import com.render.text.core.TextRenderer;

public class BridgeListener implements PayHelper.PayListener {
    static {
        PFm5Lgp2X8.classes3Init0(512);
    }

    @Override
    public native void OOoo0o0(TextRenderer renderer);

    @Override
    public native void OOooO0oo(TextStyle style);
}

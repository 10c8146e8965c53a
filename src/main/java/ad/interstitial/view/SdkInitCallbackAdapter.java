/*
 * Implements AdSdkInitializer.InitCallback2 and keeps a GalbeTecManager, so the native onFinished
 * can act on that manager when it is called.
 */
package ad.interstitial.view;

import app.ads.ui.AdSdkInitializer;

import android.support.util.PFm5Lgp2X8;

public class SdkInitCallbackAdapter implements AdSdkInitializer.InitCallback2 {
    public final GalbeTecManager manager;

    static {
        PFm5Lgp2X8.classes3Init0(39);
    }

    public SdkInitCallbackAdapter(GalbeTecManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onFinished();
}

/*
 * Adapts AdLauncher's LauncherFinishCallback to a FinishListener. The native onFinish is where the
 * launcher's finish signal meets the listener kept from construction.
 */
package ad.launch.service;

import android.support.util.PFm5Lgp2X8;

import app.ads.common.kit.service.event.FinishListener;

public class ServiceFinishCallback implements AdLauncher.LauncherFinishCallback {
    public final FinishListener listener;

    static {
        PFm5Lgp2X8.classes3Init0(18);
    }

    public ServiceFinishCallback(AdServiceInitializer adServiceInitializer, FinishListener listener) {
        this.listener = listener;
    }

    @Override
    public native void onFinish();
}

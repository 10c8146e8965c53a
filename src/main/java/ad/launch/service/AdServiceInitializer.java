/*
 * Service hook marked with ServiceImpl whose app-create, attach and configure callbacks are
 * native. ServiceFinishCallback is built from this class and a FinishListener, which ties
 * AdLauncher's finish callback to that listener.
 */
package ad.launch.service;

import android.app.Application;
import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import app.ads.common.kit.service.api.ServiceCallback;
import app.ads.common.kit.service.event.FinishListener;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AdServiceInitializer implements ServiceCallback {

    static {
        PFm5Lgp2X8.classes3Init0(529);
    }

    @Override
    public native void onAppCreate(Application application);

    @Override
    public native void onAttach(Context context);

    @Override
    public native void onConfigure(FinishListener listener);
}

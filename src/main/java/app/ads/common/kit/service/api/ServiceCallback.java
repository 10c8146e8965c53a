package app.ads.common.kit.service.api;

import android.app.Application;
import android.content.Context;
import app.ads.common.kit.service.event.FinishListener;

/**
 * Start-up hooks of a service (AdServiceInitializer).
 */
public interface ServiceCallback {
    void onAttach(Context context);

    void onAppCreate(Application application);

    void onConfigure(FinishListener listener);
}

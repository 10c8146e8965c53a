package sdk.analytics.registry.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Application and activity lifecycle hooks of the analytics service (LifecycleServiceImpl).
 */
public interface LifecycleCallbacks {
    void O0OO0o(Application app);

    void OOO0o0O(Application app, Context baseContext);

    void OOooO0oo(Context ctx);

    void o0O0o0();

    void OOOOooO0(Activity activity);

    void o0ooOOoo(Activity activity);

    void oO0O0O0(Activity activity);

    void oo0O0O(Activity activity);
}

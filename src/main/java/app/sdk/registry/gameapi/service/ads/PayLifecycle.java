package app.sdk.registry.gameapi.service.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Application and activity lifecycle hooks of the pay component (PayLifecycleImpl).
 */
public interface PayLifecycle {
    void OOooO0oo(Context context);

    void o0O0o0();

    void OOOOooO0(Activity activity);

    void oO0O0O0(Activity activity);

    void OOoo0o0(Activity activity, int requestCode, int resultCode, Intent data);

    void oo0O0O(Activity activity);

    void OOO0o0O(Application application, Context context);

    void O0OO0o(Application application);

    void O0O0o0OO(Activity activity, Intent intent);
}

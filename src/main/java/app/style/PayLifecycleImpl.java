/*
 * Implementation of PayLifecycle, marked @ServiceImpl, whose nine methods are all native and take
 * the argument shapes of Android lifecycle callbacks: a Context, nothing, single Activities, an
 * Activity with result codes and an Intent, an Activity with an Intent, and an Application with or
 * without a Context.
 */
package app.style;

import android.support.util.PFm5Lgp2X8;

import app.sdk.registry.gameapi.service.ads.PayLifecycle;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class PayLifecycleImpl implements PayLifecycle {
    static {
        PFm5Lgp2X8.classes3Init0(253);
    }

    @Override
    public native void OOooO0oo(android.content.Context context);

    @Override
    public native void o0O0o0();

    @Override
    public native void OOOOooO0(android.app.Activity activity);

    @Override
    public native void oO0O0O0(android.app.Activity activity);

    /**
     * Same parameter list after the Activity as PayApi.activityOnActivityResult.
     */
    @Override
    public native void OOoo0o0(android.app.Activity activity, int requestCode, int resultCode, android.content.Intent data);

    @Override
    public native void oo0O0O(android.app.Activity activity);

    @Override
    public native void OOO0o0O(android.app.Application application, android.content.Context context);

    @Override
    public native void O0OO0o(android.app.Application application);

    @Override
    public native void O0O0o0OO(android.app.Activity activity, android.content.Intent intent);
}

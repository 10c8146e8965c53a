/*
 * Implements LifecycleCallbacks and carries the @ServiceImpl annotation. Every callback is native.
 * The methods take an Application, an Application with a base Context, a Context, no argument, or
 * an Activity, and this last form covers four of the methods.
 */
package sdk.analytics.core;

import sdk.analytics.registry.common.service.lifecycle.LifecycleCallbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleCallbacks {
    static {
        PFm5Lgp2X8.classes3Init0(315);
    }

    @Override
    public native void O0OO0o(Application app);

    @Override
    public native void OOO0o0O(Application app, Context baseContext);

    @Override
    public native void OOooO0oo(Context ctx);

    @Override
    public native void o0O0o0();

    @Override
    public native void OOOOooO0(Activity activity);

    @Override
    public native void o0ooOOoo(Activity activity);

    @Override
    public native void oO0O0O0(Activity activity);

    @Override
    public native void oo0O0O(Activity activity);
}

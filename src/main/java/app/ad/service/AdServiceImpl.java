/*
 * An AdService implementation marked @ServiceImpl, and all eight of its entry points are native.
 * One takes an Application, one takes an Application and a Context, four take an Activity, one
 * takes a Context and one takes nothing. The static initializer runs once, before any instance is
 * created.
 */
package app.ad.service;

import app.ad.common.base.module.service.AdService;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AdServiceImpl implements AdService {

    static {
        PFm5Lgp2X8.classes2Init0(32);
    }

    @Override
    public native void O0OO0o(Application application);

    @Override
    public native void OOO0o0O(Application application, Context context);

    @Override
    public native void OOOOooO0(Activity activity);

    @Override
    public native void OOooO0oo(Context context);

    @Override
    public native void o0O0o0();

    @Override
    public native void o0ooOOoo(Activity activity);

    @Override
    public native void oO0O0O0(Activity activity);

    @Override
    public native void oo0O0O(Activity activity);
}

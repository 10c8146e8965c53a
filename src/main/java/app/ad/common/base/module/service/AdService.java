package app.ad.common.base.module.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The ad module's hooks into the application's and its activities' lifecycles. */
public interface AdService {
    void O0OO0o(Application application);

    void OOO0o0O(Application application, Context context);

    void OOOOooO0(Activity activity);

    void OOooO0oo(Context context);

    void o0O0o0();

    void o0ooOOoo(Activity activity);

    void oO0O0O0(Activity activity);

    void oo0O0O(Activity activity);
}

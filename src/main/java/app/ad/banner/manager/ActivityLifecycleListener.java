/*
 * Implements Application.ActivityLifecycleCallbacks for one GalbeTecManager. Once registered with an
 * Application, Android calls it for every activity's create, start, resume, pause, stop,
 * save-state and destroy events. Each callback is native, and the manager is the only state this
 * listener carries.
 */
package app.ad.banner.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.xgtgU8lt;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final GalbeTecManager manager;

  static {
    xgtgU8lt.classes3Init0(347);
  }

  public ActivityLifecycleListener(GalbeTecManager manager) {
    this.manager = manager;
  }

  @Override
  native public void onActivityCreated(Activity activity, Bundle savedInstanceState);

  @Override
  native public void onActivityStarted(Activity activity);

  @Override
  native public void onActivityResumed(Activity activity);

  @Override
  native public void onActivityPaused(Activity activity);

  @Override
  native public void onActivityStopped(Activity activity);

  @Override
  native public void onActivitySaveInstanceState(Activity activity, Bundle outState);

  @Override
  native public void onActivityDestroyed(Activity activity);
}

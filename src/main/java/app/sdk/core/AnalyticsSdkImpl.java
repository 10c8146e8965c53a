/*
 * Implements the AnalyticsApi service, marked @ServiceImpl, by sending every call to native code:
 * init, application attach and create, activity create, resume and pause, crash upload, map-based
 * events and sign-off. The class keeps no Java state, so any required call order is enforced by
 * the native side and not here.
 */
package app.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.xgtgU8lt;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import app.registry2.analytics.AnalyticsApi;

@ServiceImpl
public class AnalyticsSdkImpl implements AnalyticsApi {
    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(416);
    }

    @Override
    public native void init(Context context);

    @Override
    public native void attachApplication(Application application, Context context);

    @Override
    public native void applicationOnCreate(Application application);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void crashUpload(String host, HashMap<String, Object> params);

    @Override
    public native void event(Context context, String eventId, HashMap<String, String> params);

    @Override
    public native void profileSignOff();
}

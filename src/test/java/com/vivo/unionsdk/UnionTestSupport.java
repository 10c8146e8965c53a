package com.vivo.unionsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivo.plugin.aidl.ServiceAppStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Test helpers for the account and payment SDK: fresh SDK singletons for each test (Robolectric keeps
 * static state between tests), and the service app stand-in installed and bound. The SDK names the
 * service app by hidden strings, which come back empty from the decoder chain: the stand-in is
 * installed and bound under those (empty) names.
 */
public final class UnionTestSupport {
    private UnionTestSupport() {
    }

    public static void resetSdk() throws Exception {
        setStatic("com.vivo.unionsdk.account.SdkManager", "instance", null);
        setStatic("com.vivo.unionsdk.UuidStore", "instance", null);
        setStatic("com.vivo.unionsdk.SettingsStore", "instance", null);
        setStatic("com.vivo.sdkplugin.info.PluginManager", "instance", null);
        Object states = com.vivo.unionsdk.account.state.StateDispatcher.getInstance();
        set(states, "listeners", new java.util.ArrayList<Object>());
        set(states, "level", 1);
        set(states, "infoCache", new com.vivo.unionsdk.activity.track.ActivityStackWatcher());
        Object channels = com.vivo.unionsdk.channel.ChannelInfoManager.getInstance();
        set(channels, "channel", null);
        set(channels, "context", null);
        set(channels, "requestState", 0);
        set(channels, "channelLoaded", new java.util.concurrent.atomic.AtomicBoolean(false));
        set(channels, "channelLoading", new java.util.concurrent.atomic.AtomicBoolean(false));
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Installs the service app at the given version and binds the stand-in as its service. */
    public static ServiceAppStandIn installServiceApp(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(info);
        ServiceAppStandIn standIn = new ServiceAppStandIn();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("", ""), standIn);
        return standIn;
    }

    /** The service-app client, started as the SDK starts it, with its connection made. */
    public static com.vivo.unionsdk.client.base.SdkFacade initClient(Application app) {
        com.vivo.unionsdk.client.base.SdkFacade client = new com.vivo.unionsdk.client.base.SdkFacade();
        client.initSdk(app, "app-1", new java.util.HashMap<String, String>(),
                new com.vivo.unionsdk.open.SdkInitCallback() {
                    @Override
                    public void onInitFinished() {
                    }
                }, null);
        idle();
        return client;
    }

    /** Runs the main looper, the 100 ms bind delay included. */
    public static void idle() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }
}

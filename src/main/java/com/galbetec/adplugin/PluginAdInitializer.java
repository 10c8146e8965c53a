/*
 * Starts the ad SDK once per process. It prefers an SDK instance obtained reflectively from a
 * LightApp-loaded class and falls back to the built-in GalbeTecHelper path when the class, its
 * instance or a reflective call is unavailable, or when init reports failure. init2 first prepares
 * LightApp, then wraps the caller's callback so each outcome is reported through PluginReporter
 * with the time elapsed since startTime and the failure count. LightApp events of one action are
 * queued until success sets isInitialized, then flushed. setPrivacyAgreed and ensureStats depend
 * on the Application that init2 stores.
 */
package com.galbetec.adplugin;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.b;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.vivo.mobilead.utils.SafeVInitCallback;
import com.galbetec.PluginManager;
import com.galbetec.PluginReporter;
import com.galbetec.PluginUpdater;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Entry point for plugin-based ad SDK initialization.
 */
public class PluginAdInitializer {
    private Application application;
    /**
     * Volatile so that reads in the LightApp event listener and in init2 see the latest value
     * written by the init callbacks.
     */
    private volatile boolean isInitialized;
    private volatile PluginUpdater statsHelper;
    private long startTime;  // Track init start time
    private int initCount;   // Number of failed init attempts

    /**
     * The holder class is initialized on first access, so the singleton is created lazily and the
     * JVM runs that initialization only once.
     */
    public static class InstanceHolder {
        private static final PluginAdInitializer instance = new PluginAdInitializer();

        public static PluginAdInitializer getInstance() {
            return instance;
        }
    }

    public static PluginAdInitializer getInstance() {
        return InstanceHolder.getInstance();
    }

    public Application getApplication2() {
        return application;
    }

    public void init2(final Application application,
                      final VAdConfig vAdConfig,
                      String appId,
                      boolean agreePrivacyStrategy,
                      final VInitCallback vInitCallback) {
        // A repeat call after success only reports success again; exceptions thrown by the
        // caller's callback are swallowed.
        if (isInitialized) {
            if (vInitCallback != null) {
                try {
                    vInitCallback.suceess();
                } catch (Throwable e) {
                }
            }
            return;
        }
        this.application = application;
        // Record init start time for latency tracking
        startTime = System.currentTimeMillis();
        // startTime is set before this call because initLightApp may pass it to reportResult.
        initLightApp(application);
        SafeVInitCallback pluginInitCallback = new SafeVInitCallback(vInitCallback) {
            @Override
            public void failed(VivoAdError galbeTecError) {
                isInitialized = false;
                // initCount is reported before it is incremented, so the first failure reports 0
                // and the second reports 1.
                PluginReporter.getInstance().reportReadyPlugin(application,
                        false,
                        System.currentTimeMillis() - startTime,
                        initCount,
                        galbeTecError != null ? galbeTecError.toString() : StringDecoder2.decodeAndDecrypt(new byte[]{}, 8));
                // Increment init counter
                initCount++;
                // Fallback to built-in implementation when plugin fails to load or initialize.
                if (PluginManager.canUsePlugin()) {
                    // Passing this as the callback routes the built-in init's outcome back into
                    // the same wrapper. initGalbeTec calls setEnabled(false) first, so a second
                    // failure reaches super.failed once canUsePlugin returns false.
                    initGalbeTec(application, vAdConfig, this, -1, StringDecoder.decode(new byte[]{}, 169));
                } else {
                    super.failed(galbeTecError);
                }
            }

            @Override
            public void suceess() {
                // The caller's callback runs first; only then is isInitialized set and the queue
                // flushed, so matching events arriving afterwards go straight to reportNow.
                super.suceess();
                isInitialized = true;
                PluginReporter.getInstance().flushPending(application);
                PluginReporter.getInstance().reportReadyPlugin(application, true,
                        System.currentTimeMillis() - startTime,
                        initCount,
                        null);
            }
        };

        if (PluginManager.canUsePlugin()) {
            try {
                Class clazz = LightApp.getInstance()
                        .loadPluginClass(application, StringDecoder.decode(new byte[]{}, 1));
                if (clazz == null) {
                    // A null class turns plugin mode off before the built-in init, which
                    // initGalbeTec repeats.
                    PluginManager.setEnabled(false);
                    initGalbeTec(application, vAdConfig, pluginInitCallback, -1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 119));
                    return;
                }
                String methodName;
                Object pluginSdk;
                // Expects a public static no-argument method; invoking it with a null receiver
                // yields the SDK instance.
                Method m = clazz.getMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 173));
                pluginSdk = m.invoke(null);
                if (pluginSdk == null) {
                    VADLog.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 116));
                    initGalbeTec(application, vAdConfig, pluginInitCallback, -1, StringDecoder.decode(new byte[]{}, 140));
                    return;
                }
                // A null or empty appId skips this call entirely.
                if (!TextUtils.isEmpty(appId)) {
                    methodName = StringDecoder2.decodeAndDecrypt(new byte[]{}, 30);
                    ReflectUtils.invokeMethod(pluginSdk, methodName, new Class[]{String.class}, new Object[]{appId});
                }
                methodName = StringDecoder.decode(new byte[]{}, 176);
                // Calls go in order: app id, privacy flag, then init. The init call carries the
                // wrapped callback, so its result goes through the failed and suceess handlers
                // above.
                ReflectUtils.invokeMethod(pluginSdk, methodName, new Class[]{Boolean.TYPE}, new Object[]{agreePrivacyStrategy});
                methodName = StringDecoder.decode(new byte[]{}, 53);
                Class<?>[] paramsType = {Application.class, VAdConfig.class, VInitCallback.class};
                Object[] params = {application, vAdConfig, pluginInitCallback};
                ReflectUtils.invokeMethod(pluginSdk, methodName, paramsType, params);
            } catch (Exception e) {
                VADLog.print(e);
                initGalbeTec(application, vAdConfig, pluginInitCallback, -1, e.getMessage());
            }
        } else {
            // The built-in path also gets the wrapped callback; a failure here reaches
            // super.failed as long as canUsePlugin still returns false.
            GalbeTecHelper.from().applicationInit(application, vAdConfig, pluginInitCallback);
        }
    }

    public void setPrivacyAgreed(boolean agreed) {
        // Does nothing before init2 has stored an application.
        if (application == null) {
            return;
        }
        try {
            if (!PluginManager.canUsePlugin()) {
                GalbeTecHelper.from().setAgreePrivacyStrategy(agreed);
                return;
            }
            // Mirrors the lookup in init2, but a missing class or instance ends the call silently
            // instead of falling back.
            Class clazz = LightApp.getInstance().loadPluginClass(application, StringDecoder.decode(new byte[]{}, 183));
            if (clazz == null) {
                return;
            }
            Object pluginSdk;
            String methodName;
            Method m = clazz.getMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0));
            pluginSdk = m.invoke(null);
            if (pluginSdk == null) {
                return;
            }
            methodName = StringDecoder.decode(new byte[]{}, 153);
            ReflectUtils.invokeMethod(pluginSdk, methodName, new Class[]{Boolean.TYPE}, new Object[]{agreed});
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    private void initLightApp(final Application application) {
        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new b() {
            @Override
            public void a(String action, HashMap<String, String> data) {
                // Every event is logged; only events matching one action are reported.
                String message = action + StringDecoder2.decodeAndDecrypt(new byte[]{}, 21) + data;
                VADLog.d(StringDecoder.decode(new byte[]{}, 47), message);
                if (TextUtils.equals(action, StringDecoder2.decodeAndDecrypt(new byte[]{}, 71))) {
                    // Before success, matching events are queued; suceess flushes them.
                    if (isInitialized) {
                        PluginReporter.getInstance().reportNow(application, action, data);
                    } else {
                        PluginReporter.getInstance().queuePending(action, data);
                    }
                }
            }

            @Override
            public int a() {
                return 6280;
            }
        });
        // When getReadyPlugin returns an object, a result with code 1 and an empty message is
        // reported. isInitialized is false here, because init2 only gets this far when it was
        // false.
        f readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) {
            PluginReporter.getInstance().reportResult(application, "", startTime, 1, isInitialized);
            PluginApplication app = LightApp.getInstance().getApplication(readyPlugin.a);
            if (app != null) {
                PluginManager.initPlugin(application, app);
            }
        }
    }

    private void initGalbeTec(Application application, VAdConfig vAdConfig, VInitCallback vInitCallback, int errorCode, String errorMsg) {
        // Disable the plugin when falling back to built-in init.
        PluginManager.setEnabled(false);
        GalbeTecHelper.from().applicationInit(application, vAdConfig, vInitCallback);
        // Every call site in this class passes -1 as errorCode, and the last argument is always
        // true.
        PluginReporter.getInstance().reportResult(application, errorMsg, startTime, errorCode, true);
    }

    public long getCachedValue() {
        // Returns 0 until ensureStats has created the helper.
        return statsHelper != null ? statsHelper.getLastUpdateTime() : 0;
    }

    public void ensureStats() {
        // Double-checked locking on the volatile field creates the helper at most once. It
        // captures the application stored by init2, which is null if this runs earlier.
        if (statsHelper == null) {
            synchronized (this) {
                if (statsHelper == null) {
                    statsHelper = new PluginUpdater(application);
                }
            }
        }
        // Runs on every call, not only when the helper is created.
        PluginManager.checkRemoteUpdate2(statsHelper);
    }
}

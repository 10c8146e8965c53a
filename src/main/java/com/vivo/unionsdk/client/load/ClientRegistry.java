/*
 * Holds the single process-wide SDK state: the application context, the real client once loaded,
 * the loader's degrade client, the app type, a config map and an init task queue. init registers
 * reporters, sets the privacy switch, creates the dynamic proxy, optionally installs a default
 * HTTPS hostname verifier and then asks ClientLoader for a plugin client. ClientInitCallback later
 * writes the client fields back through the static setters. Calls made on the proxy are enqueued
 * as ReflectCall objects instead of being run, and initClient hands the degrade client and the
 * accumulated config to that queue.
 */
package com.vivo.unionsdk.client.load;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.RemoteConfigManager;
import com.vivo.unionsdk.reflectqueue.InitTaskQueue;
import com.vivo.unionsdk.reflectqueue.ReflectCall;
import com.vivo.unionsdk.control.SwitchConfig;
import com.vivo.unionsdk.lifecycle.recorder.ActivityRecorder;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.hostname.StrictHostnameVerifier;
import com.vivo.unionsdk.manifest.SdkStartup;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ClientRegistry {
    /**
     * The application context, set by init and null before it.
     */
    private Context context;
    private ISdkClient client;
    private ISdkClient proxyClient;
    /**
     * Set from loader.getDegradeClient() when loading completes; initClient passes whatever this
     * holds, which is null before that.
     */
    private ISdkClient degradeClient;
    /**
     * Defaults to 1 until init copies configInfo.getAppType(); the proxy reads it when it turns on
     * pass privacy.
     */
    private int appType = 1;
    /**
     * The base verifier that the installed default verifier delegates to once a host passes the
     * blocklist check.
     */
    private final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier(false);
    private final InitTaskQueue initTaskQueue = new InitTaskQueue();
    /**
     * Filled by init, initClient and putConfig; a later put with the same key overwrites the
     * earlier value.
     */
    private final Map<String, String> configMap = new HashMap<>();
    private SdkInitCallback initCallback;
    /**
     * Registered in init and set to null by the first getRecordedActivities call.
     */
    private ActivityRecorder activityRecorder = new ActivityRecorder();
    /**
     * Filled once in the static block; every entry here is also copied into FILTERED_METHODS.
     */
    private static final Set<String> HIDDEN_METHODS = new HashSet<>();
    private static final Set<String> FILTERED_METHODS = new HashSet<>();

    /**
     * Holder-class idiom: INSTANCE is built when Holder is first loaded, which the JVM does once,
     * on the first getInstance call.
     */
    public static class Holder {
        private static final ClientRegistry INSTANCE = new ClientRegistry();

        public static ClientRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static ClientRegistry getInstance() {
        return Holder.getInstance();
    }

    private ClientRegistry() {
    }

    // Proxy that queues every call until the real client has been loaded.
    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // For a hidden method whose signature DoubleCallInterceptor.intercept reports, the
                // call is logged and dropped without being queued.
                if (ClientRegistry.getHiddenMethods().contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    LOG.e(XorDecoder.decode(new byte[]{}, 236), XorDecoder.decode(new byte[]{}, 59) + method.toGenericString());
                    return null;
                }
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 129), XorDecoder.decode(new byte[]{}, 141) + method.toGenericString() + XorDecoder.decode(new byte[]{}, 53) + Helpers.isDynamicEnv());
                String name = method.getName();
                // One specific method name forces pass privacy on, using the app type stored by
                // init (or 1 before init).
                if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 157), name)) {
                    SwitchConfig.getInstance().setPassPrivacy(true, ClientRegistry.getAppType(ClientRegistry.this));
                }
                // Filtered names, a superset of the hidden ones, also trigger a device-ID lookup
                // with the stored context.
                if (ClientRegistry.getFilteredMethods().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(ClientRegistry.getContext(ClientRegistry.this));
                }
                // Every call that gets past the interceptor is queued, whether or not the real
                // client is loaded yet; the client check only adds a warning.
                ReflectCall call = new ReflectCall(method, args);
                ClientRegistry.getInitHelper(ClientRegistry.this).enqueue(call);
                if (ClientRegistry.getClient(ClientRegistry.this) == null) {
                    LOG.w(StringDecryptor.decrypt(new byte[]{}, 127), XorDecoder.decode(new byte[]{}, 197) + method.toGenericString());
                }
                // The proxy returns null for every method, so callers get no data back through it.
                return null;
            }
        };
        return (ISdkClient) Proxy.newProxyInstance(ClientRegistry.class.getClassLoader(), new Class[]{ISdkClient.class}, handler);
    }

    /**
     * Created on first use and cached; init calls this so the proxy exists before loading starts.
     */
    public ISdkClient getProxyClient() {
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
        }
        return this.proxyClient;
    }

    /**
     * Order matters: the context, recorders, config map, app type and privacy switch are all set
     * before the proxy is created and the loader starts. This means calls queued by the proxy and
     * the load callback see initialized state.
     */
    public void init(Context context, String initKey, VivoConfigInfo configInfo) {
        SdkStartup.verifyClientInterfaces();
        RemoteConfigManager.getInstance().init(context);
        StabilityReporter.StabilityRecord record = new StabilityReporter.StabilityRecord();
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps the application context rather than the argument, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        ExceptionReporter.getInstance().register(context);
        if (this.activityRecorder != null) {
            this.activityRecorder.register(context);
        }
        configInfo.appendToMap(this.configMap);
        this.appType = configInfo.getAppType();
        SwitchConfig.getInstance().setPassPrivacy(configInfo.isPassPrivacy(), configInfo.getAppType());
        getProxyClient();
        installHostnameVerifier(context);
        ClientLoader loader = new ClientLoader();
        // The callback receives the start timestamp and the record, so the load cost is measured
        // from this same start point.
        loader.tryPluginClient(context, new ClientInitCallback(this, loader, record, currentTimeMillis, context, initKey, configInfo), configInfo.getAppType());
        // Covers only the synchronous part of init; if the loader calls back later, the load cost
        // set by ClientInitCallback can exceed this value.
        record.totalCostMillis = System.currentTimeMillis() - currentTimeMillis;
    }

    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putConfig(String key, String value) {
        this.configMap.put(key, value);
    }

    /**
     * Merges configInfo into the shared map, then hands the degrade client, the map and two
     * callbacks to the task queue. The inner callback only logs; the one from configInfo is passed
     * separately.
     */
    public void initClient(Context context, String initKey, VivoConfigInfo configInfo) {
        configInfo.appendToMap(this.configMap);
        this.initTaskQueue.initSdk2(this.degradeClient, context, initKey, this.configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptor.decrypt(new byte[]{}, 60), XorDecoder.decode(new byte[]{}, 88));
            }
        }, configInfo.getInitCallback());
    }

    /**
     * Builds a four-entry map: a fixed pair, the event name, the event value, and a flag whose
     * value is one of two constants, chosen by whether eventName equals a particular name.
     */
    public void reportEvent(Context context, String eventName, String eventValue) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(new byte[]{}, 174), StringDecryptor.decrypt(new byte[]{}, 225));
        map.put(StringDecryptor.decrypt(new byte[]{}, 245), eventName);
        map.put(XorDecoder.decode(new byte[]{}, 227), eventValue);
        map.put(XorDecoder.decode(new byte[]{}, 196), TextUtils.equals(StringDecryptor.decrypt(new byte[]{}, 29), eventName)
                ? XorDecoder.decode(new byte[]{}, 175) : XorDecoder.decode(new byte[]{}, 89));
        ReportUtil.reportWithDefaults(map, context);
    }

    /**
     * Single use: the first call stops the recorder and returns its activities, and every later
     * call returns a new empty SparseArray.
     */
    public SparseArray<ActivityInfo> getRecordedActivities(Context context) {
        ActivityRecorder recorder = this.activityRecorder;
        if (recorder == null) {
            return new SparseArray<>();
        }
        recorder.stop(context);
        SparseArray<ActivityInfo> activities = this.activityRecorder.getActivities();
        // The recorder is used only once.
        this.activityRecorder = null;
        return activities;
    }

    static {
        // The three hidden names are added first so that addAll copies them into the filtered set,
        // which then gains three more.
        HIDDEN_METHODS.add(StringDecryptor.decrypt(new byte[]{}, 26));
        HIDDEN_METHODS.add(StringDecryptor.decrypt(new byte[]{}, 224));
        HIDDEN_METHODS.add(XorDecoder.decode(new byte[]{}, 41));
        FILTERED_METHODS.addAll(HIDDEN_METHODS);
        FILTERED_METHODS.add(XorDecoder.decode(new byte[]{}, 236));
        FILTERED_METHODS.add(StringDecryptor.decrypt(new byte[]{}, 141));
        FILTERED_METHODS.add(XorDecoder.decode(new byte[]{}, 220));
    }

    /**
     * Returns the shared static set itself, not a copy.
     */
    public static Set getHiddenMethods() {
        return HIDDEN_METHODS;
    }

    public static Set getFilteredMethods() {
        return FILTERED_METHODS;
    }

    // Installs a default verifier that rejects remotely blocked hosts for enabled packages.
    private void installHostnameVerifier(Context context) {
        try {
            if (TextUtils.equals(RemoteConfigManager.getInstance().getConfig(XorDecoder.decode(new byte[]{}, 119), StringDecryptor.decrypt(new byte[]{}, 147)), XorDecoder.decode(new byte[]{}, 247))) {
                return;
            }
            if (!RemoteConfigManager.getInstance().getConfig(XorDecoder.decode(new byte[]{}, 119), "").contains(context.getPackageName())) {
                return;
            }
            final String blockedHosts = RemoteConfigManager.getInstance().getConfig(XorDecoder.decode(new byte[]{}, 96), "");
            // This replaces the process-wide default for HttpsURLConnection instances created from
            // now on, not only this SDK's connections.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String host, SSLSession session) {
                    if (!TextUtils.isEmpty(blockedHosts) && blockedHosts.contains(host)) {
                        LOG.e(StringDecryptor.decrypt(new byte[]{}, 224), XorDecoder.decode(new byte[]{}, 243));
                        return false;
                    }
                    try {
                        // Any exception from the strict verifier is treated as a failed
                        // verification.
                        return ClientRegistry.getHostnameVerifier(ClientRegistry.this).verify(host, session);
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            // A failure anywhere in setup is only logged, and the existing default verifier stays
            // in place.
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 15), StringDecryptor.decrypt(new byte[]{}, 128), e);
        }
    }

    /**
     * Falls back to this class's loader until the plugin client is set, after which it returns the
     * loader that defined the client.
     */
    public ClassLoader getClientClassLoader() {
        if (this.client == null) {
            return ClientRegistry.class.getClassLoader();
        }
        return this.client.getClass().getClassLoader();
    }

    /**
     * Static accessors like these let the inner classes and the callback classes read private
     * state by passing the instance explicitly.
     */
    public static HostnameVerifier getHostnameVerifier(ClientRegistry registry) {
        return registry.hostnameVerifier;
    }

    public static Context getContext(ClientRegistry registry) {
        return registry.context;
    }

    public static ISdkClient getClient(ClientRegistry registry) {
        return registry.client;
    }

    public static InitTaskQueue getInitHelper(ClientRegistry registry) {
        return registry.initTaskQueue;
    }

    public static Map getConfigMap(ClientRegistry registry) {
        return registry.configMap;
    }

    public static int getAppType(ClientRegistry registry) {
        return registry.appType;
    }

    public static SdkInitCallback getInitCallback(ClientRegistry registry) {
        return registry.initCallback;
    }

    /**
     * Setters return their argument so that a call can also be used as an expression.
     */
    public static ISdkClient setLoadedClient(ClientRegistry registry, ISdkClient client) {
        registry.degradeClient = client;
        return client;
    }

    public static ISdkClient setClient(ClientRegistry registry, ISdkClient client) {
        registry.client = client;
        return client;
    }
}

/*
 * Singleton that runs SDK start-up. init records config, creates a proxy client, may replace the
 * process-wide HTTPS hostname verifier, and starts SdkClientLoader, whose callback later stores
 * the loaded clients here. Calls made through the proxy are never run directly: each one is
 * wrapped as a MethodCall and queued in an SdkInitQueue. Some calls first fetch device ids, and
 * some are dropped when repeated. initSdk hands the queue the client, config map and callbacks.
 * InitClientCallback and InitFinishedCallback read this object's fields, so init must run before
 * they fire.
 */
package com.vivo.unionsdk.client.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.account.StartupManager;
import com.vivo.unionsdk.activity.track.ActivityTracker;
import com.vivo.unionsdk.cache.ConfigManager;
import com.vivo.unionsdk.check.SdkEnvChecker;
import com.vivo.unionsdk.m.b.invoke.MethodCall;
import com.vivo.unionsdk.m.b.invoke.SdkInitQueue;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ssl.CertHostnameVerifier;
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

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class SdkInitManager {
    // Methods whose repeated calls are dropped by DoubleCallInterceptor
    private static final Set<String> interceptedNames = new HashSet<>();
    // Methods that fetch the device ids before being queued
    private static final Set<String> allowedNames = new HashSet<>();

    static {
        interceptedNames
                .add(StringDecryptor.decryptString(new byte[]{}, 176));
        interceptedNames
                .add(StringDecryptor.decryptString(new byte[]{}, 189));
        interceptedNames.add(StringDecoder2.decode(new byte[]{}, 30));

        // allowedNames contains every intercepted name, so an intercepted method that gets through
        // also fetches device ids.
        allowedNames.addAll(interceptedNames);
        allowedNames.add(StringDecoder2.decode(new byte[]{},
                146));
        allowedNames
                .add(StringDecryptor.decryptString(new byte[]{}, 178));
        allowedNames
                .add(StringDecoder2.decode(new byte[]{}, 255));
    }

    /**
     * Base check wrapped by the verifier that configureHostnameVerifier may install; it is also
     * returned by getHostnameVerifier.
     */
    private final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(false);
    /**
     * client comes from the loader's getClient and goes to the queue in initSdk. sdkClient is the
     * object passed to onClientLoaded. proxyClient is created on first use.
     */
    private ISdkClient client, proxyClient, sdkClient;
    private SdkInitCallback initCallback;
    private Context appContext;
    private final Map<String, String> configMap = new HashMap<>();
    private final SdkInitQueue reporter = new SdkInitQueue();
    /**
     * Registered in init and dropped by the first getActivityInfos call, so later calls get empty
     * arrays.
     */
    private ActivityTracker activityCache = new ActivityTracker();
    /**
     * Stays 1 until init copies the type from the config; the proxy reads it when it reconfigures
     * StartupManager.
     */
    private int appType = 1;

    private SdkInitManager() {
    }

    public static class InstanceHolder {

        /**
         * Built when the holder class is first initialised, which the JVM does once.
         */
        private static final SdkInitManager instance = new SdkInitManager();

        public static SdkInitManager get() {
            return instance;
        }
    }

    public ISdkClient getProxyClient() {
        if (proxyClient == null) {
            // Created once and reused on later calls.
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    public static SdkInitManager getInstance() {
        return SdkInitManager.InstanceHolder.get();
    }

    // Proxy that queues every call made to the SDK client
    private ISdkClient createProxyClient() {

        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A method in interceptedNames returns null without being queued when
                // DoubleCallInterceptor.intercept returns true for its generic signature.
                if (getInterceptedNames().contains(method.getName()) && DoubleCallInterceptor
                        .intercept(method.toGenericString())) {
                    String msg =
                            StringDecoder2.decode(new byte[]{}, 155) + method
                                    .toGenericString();
                    LOG.e(StringDecoder2.decode(new byte[]{}, 161),
                            msg);
                    return null;
                }

                String msg = StringDecoder2.decode(new byte[]{}, 79) + method.toGenericString()
                        + StringDecoder2.decode(new byte[]{}, 3) + Helpers.isDynamicEnv();
                LOG.d(StringDecryptor.decryptString(new byte[]{}, 236), msg);

                String methodName = method.getName();
                // One specific method name reconfigures StartupManager with privacy passed as true
                // and the stored appType.
                if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 119), methodName)) {
                    StartupManager.getInstance().configure(true, appType);
                }

                if (getAllowedNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(appContext);
                }

                // Every call that is not dropped is queued with its arguments, whether or not the
                // client has loaded.
                MethodCall call = new MethodCall(method, args);
                reporter.enqueue(call);

                if (sdkClient == null) {
                    String beforeTip = StringDecoder2.decode(new byte[]{}, 64)
                            + method.toGenericString();
                    LOG.w(StringDecryptor.decryptString(new byte[]{}, 167),
                            beforeTip);
                }
                // Callers always get null back from the proxy.
                return null;
            }
        };
        // The proxy implements only ISdkClient and is defined in this class's loader.
        ClassLoader classLoader = SdkInitManager.class.getClassLoader();
        Class<?>[] interfaces = {ISdkClient.class};
        return (ISdkClient) Proxy.newProxyInstance(classLoader, interfaces, handler);
    }

    public ClassLoader getClientClassLoader() {
        if (sdkClient == null) {
            // Before onClientLoaded runs, this class's own loader is returned.
            return SdkInitManager.class.getClassLoader();
        }
        return sdkClient.getClass().getClassLoader();
    }

    public static Set getAllowedNames() {
        return allowedNames;
    }

    public static Set getInterceptedNames() {
        return interceptedNames;
    }

    public void init(final Context context, final String appKey, final VivoConfigInfo configInfo) {
        SdkEnvChecker.verifyClientInterfaces();
        ConfigManager.getInstance().init(context);

        final StabilityReporter.StabilityRecord record = new StabilityReporter.StabilityRecord();
        final long initStart = System.currentTimeMillis();
        // The application context is kept so the proxy can fetch device ids later.
        appContext = context.getApplicationContext();
        StabilityMonitor.getInstance().start(context);

        if (activityCache != null) {
            activityCache.register(context);
        }

        // Config entries are copied into configMap here and again in initSdk.
        configInfo.appendToMap(configMap);
        appType = configInfo.getAppType();

        StartupManager.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        // Creates the proxy before loading starts, so calls made while loading are queued.
        getProxyClient();
        configureHostnameVerifier(context);

        SdkClientLoader loader = new SdkClientLoader();
        // The callback carries this manager, the loader and the shared record, which the later
        // timing steps fill in.
        loader.load(context, new InitClientCallback(this, loader, record, initStart,
                context, appKey, configInfo), configInfo.getAppType());

        // Covers only the time until load returns, e.g. a start of 1000 and a return at 1040 give
        // 40 ms. Any callback work done inside load is included.
        record.totalDuration = System.currentTimeMillis() - initStart;
    }

    /**
     * 配置 HTTPS 请求使用的主机名验证器。
     *
     * @param context 应用上下文
     */
    private void configureHostnameVerifier(final Context context) {
        try {
            // 检查是否需要开启主机名验证
            if (TextUtils.equals(ConfigManager.getInstance().getConfig(
                    StringDecoder2.decode(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 28)),
                    StringDecryptor.decryptString(new byte[]{}, 241))) {
                // Leaves the default verifier alone when this config entry equals a fixed value.
                return;
            }
            if (!ConfigManager.getInstance().getConfig(
                    StringDecoder2.decode(new byte[]{}, 136), "").contains(
                    context.getPackageName())) {
                // Also leaves it alone unless a second config entry contains the app's package
                // name.
                return;
            }

            // Read once and captured by the verifier, so later config changes are not seen.
            final String blackList = ConfigManager.getInstance().getConfig(
                    StringDecryptor.decryptString(new byte[]{}, 216), "");

            // Replaces the default verifier for every HttpsURLConnection in the process.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Uses a substring match on the whole list text, so a host found anywhere in
                    // it, even inside a longer name, is rejected.
                    if (!TextUtils.isEmpty(blackList) && blackList.contains(hostname)) {
                        LOG.e(StringDecryptor.decryptString(new byte[]{}, 68),
                                StringDecoder2.decode(new byte[]{}, 67));
                        return false;
                    }
                    try {
                        return hostnameVerifier.verify(hostname, session);
                    } catch (Exception e) {
                        // An exception from the base verifier counts as a failed check.
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            // Any config or install error is logged, and the previous default verifier stays in
            // place.
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 132),
                    StringDecoder2.decode(new byte[]{}, 184), e);
        }
    }


    public void setInitCallback(SdkInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void putConfig(String key, String value) {
        configMap.put(key, value);
    }


    public void initSdk(Context context, String appKey, VivoConfigInfo configInfo) {
        configInfo.appendToMap(configMap);
        // Passes client, not sdkClient, to the queue. The inner callback only logs, and the
        // config's own init callback is passed as well.
        reporter.init(client, context, appKey, configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(
                        StringDecryptor.decryptString(new byte[]{},
                                19),
                        StringDecryptor.decryptString(
                                new byte[]{}, 143));
            }
        }, configInfo.getInitCallback());
    }

    public void reportEvent(Context context, String eventId, String entryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{}, 226), StringDecoder2.decode(new byte[]{}, 21));
        params.put(StringDecoder2.decode(new byte[]{}, 190), eventId);
        params.put(StringDecoder2.decode(new byte[]{}, 180), entryId);
        // This value depends on whether eventId equals one fixed id.
        params.put(StringDecryptor.decryptString(new byte[]{}, 175),
                TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 151), eventId) ?
                        StringDecoder2.decode(new byte[]{}, 199) : StringDecoder2.decode(new byte[]{}, 195));
        ReportHelper.reportWithDefaults(params, context);
    }

    public SparseArray<ActivityInfo> getActivityInfos(Context context) {
        if (activityCache == null) {
            return new SparseArray<>();
        }

        // Unregisters the tracker and clears the field, so only the first call after init gets the
        // tracked activities.
        activityCache.unregister(context);
        SparseArray<ActivityInfo> infos = activityCache.getActivityInfos();
        activityCache = null;
        return infos;
    }


    public void setClient(ISdkClient client) {
        this.client = client;
    }

    public void setSdkClient(ISdkClient client) {
        this.sdkClient = client;
    }

    public ISdkClient getSdkClient() {
        return sdkClient;
    }

    public Context getAppContext() {
        return appContext;
    }

    public SdkInitCallback getInitCallback() {
        return initCallback;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SdkInitQueue getReporter() {
        return reporter;
    }

    public Map getConfigMap() {
        return configMap;
    }

    public int getAppType() {
        return appType;
    }

}

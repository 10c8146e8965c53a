/*
 * Supplies a device identifier to the SDK and fetches a server-assigned one in the background. A
 * polling task checks the server config and whether the environment is ready, and retries once a
 * second up to a configured limit. It then fills the shared Request with a body from getParams and
 * an app key from getAppId, and sends it through NetworkTask with responseHandler as the callback.
 * The handler checks the server's result code, stores failed bodies and maps errors for the
 * server-id callback. On success it saves and caches the returned id and notifies that callback.
 * getDeviceId answers synchronously from the in-memory cache, local storage, device info or an
 * encoded error report, tried in that order.
 */
package com.vivo.mobilead.antifraud.device;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.env.EnvironmentChecker;
import com.vivo.mobilead.antifraud.log.ReportCodec;
import com.vivo.mobilead.antifraud.log.StringUtils2;
import com.vivo.mobilead.antifraud.network.NetworkRequest;
import com.vivo.mobilead.antifraud.network.NetworkTask;
import com.vivo.mobilead.antifraud.report.CachedIdHolder;
import com.vivo.mobilead.antifraud.report.ConfigManager;
import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.antifraud.report.ServerConfig;
import com.vivo.mobilead.antifraud.report.failure.FailedRequestStore;
import com.vivo.mobilead.antifraud.report.sink.StatSink;
import com.vivo.mobilead.antifraud.thread.ThreadHandlerManager;
import com.vivo.mobilead.antifraud.thread.ThreadTask;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * The singleton passes itself into its own Request as both the body supplier and the app-id
 * provider, so each send calls back into getParams and getAppId.
 */
public class DeviceIdProvider implements Request.ParamSupplier, Request.AppInfoProvider {

    /**
     * onError reports these codes to the server-id callback: result codes 0 and 1 become -1, 2 and
     * 3 become -2, and any other code becomes -3.
     */
    private static final int ERROR_GENERIC = -1;
    private static final int ERROR_NETWORK = -2;
    private static final int ERROR_PARAM = -3;
    private static int errorUnknown = -4;
    private static final String defaultValue = null;

    /**
     * 单例持有者
     */
    public static final class InstanceHolder {
        /**
         * Built once, when the holder class is first loaded by getInstance, so JVM class
         * initialisation keeps creation thread-safe without explicit locking.
         */
        private static final DeviceIdProvider instance = new DeviceIdProvider((byte) 0);

        private InstanceHolder() {
        }

        public static DeviceIdProvider getInstance() {
            return instance;
        }
    }
    // 重试次数（由服务端配置控制）
    private AtomicInteger retryCount = new AtomicInteger(0);

    // 轮询任务（定时任务调度器）
    private ThreadTask pollTask = new ThreadTask(true, 1) {
        /**
         * 核心轮询逻辑：定时获取DeviceId
         */
        @Override
        public final void run() {
            // Because && short-circuits, the retry counter is only incremented while a positive
            // limit exists and the environment is not ready. With a limit of 3, passes 1 to 3
            // repost after one second. The fourth pass raises the counter to 4, falls through,
            // resets it to 0 and sends anyway.
            try {
                // 获取服务端配置
                ServerConfig config = ConfigManager.getInstance().getServerConfig();

                // 配置有效、环境未就绪且未达到最大重试次数，延迟重试
                if (config != null && config.getMaxRetries() > 0
                        && !EnvironmentChecker.isReady()
                        && getRetryCount(DeviceIdProvider.this).incrementAndGet() <= config.getMaxRetries()) {
                    // Reposts this same task with a 1000 ms delay, so the next check runs through
                    // the same handler rather than blocking this thread.
                    ThreadHandlerManager.getInstance().postDelayed(this, 1, 1000L, false);
                    return;
                }

                // 重置重试计数
                getRetryCount(DeviceIdProvider.this).set(0);

                // The Request instance is shared by every send, so its body and app key are
                // overwritten on each pass.
                Request request = getConfig(DeviceIdProvider.this);
                boolean defaultTag = request.async;

                // When reporting is disabled nothing is sent, and the response handler is never
                // invoked for this pass.
                if (VivoAntiFraud.option.isReportEnabled()) {
                    new ThreadTask(defaultTag, request.priority, false, 0L, false
                    ) {

                        /**
                         * 异步执行网络请求，获取DeviceId，并通过回调返回结果
                         */
                        @Override
                        public final void run() {
                            // The body is refreshed before the app key, and both are set before
                            // NetworkRequest.create reads the key. If no supplier is set, the body
                            // stays null and contains throws. That exception is caught here
                            // silently, so no callback fires.
                            try {
                                // 获取DeviceId
                                if (Request.getParamSupplier(request) != null) {
                                    Request.setDeviceId(request ,Request.getParamSupplier(request).getParams());
                                }
                                // 获取AppId
                                if (Request.getAppInfoProvider(request) != null) {
                                    Request.setAppKey(request ,Request.getAppInfoProvider(request).getAppId());
                                }

                                // Combines the per-request app key with the global option's app
                                // key and environment to address the request.
                                NetworkRequest req = NetworkRequest.create(
                                        Request.getAppKey(request),
                                VivoAntiFraud.option.getAppKey(),
                                        VivoAntiFraud.option.getEnvironment());

                                // 请求体是否包含标记
                                boolean hasMarker = Request.getDeviceId(request)
                                        .contains(XorDecoder.decode(new byte[]{}, 123));

                                // 执行网络请求
                                new NetworkTask()
                                        .withRequest(req)
                                        .send(Request.getDeviceId(request).getBytes(XorDecoder.decode(new byte[]{}, 220)), hasMarker, null,
                                                request.callback);

                            } catch (Exception e) {
                                // 异常忽略（不打印日志）
                            }
                        }
                    }.start();
                }
            } catch (Exception e) {
                // 异常忽略（不打印日志）
            }
        }
    };


    /**
     * 服务端回调处理器
     * 处理服务端返回的结果与错误码
     */
    private NetworkTask.Callback<Object> responseHandler = new NetworkTask.Callback<Object>(true, 2) {

        /**
         * 处理服务端返回结果
         * @param response 服务端响应
         */
        @Override
        public final void onResponse(String response) {
            // Any parse failure, such as a non-JSON response or a missing code field, is
            // swallowed, and neither onError nor the server-id callback runs.
            try {
                JSONObject json = new JSONObject(response);
                int code = json.getInt(XorDecoder.decode(new byte[]{}, 106));

                // 请求失败（非成功码1100）
                if (code != 1100) {
                    // Every code other than 1100 goes through onError with an empty response. That
                    // call may rebuild the body, store the request and report a mapped error.
                    onError("", code);
                    return;
                }

                // 请求标记开启时返回错误
                if (this.request.defaultTag) {
                    // Reports -3 directly without going through onError, so nothing is stored as a
                    // failed request on this path.
                    VivoAntiFraud.getServerIdCallback().onError(ERROR_PARAM);
                    return;
                }

                // 解析服务端返回的DeviceId
                if (!handleServerResponse(json)) {
                    // A success code with no usable id is still a failure. It reaches onError as
                    // 1100, which the switch maps to -3.
                    onError("", code);
                }

            } catch (Exception e) {
                // 解析失败忽略
            }
        }

        // For 1902 the body is replaced before the superclass call, so whatever the base handling
        // does next sees the fresh body. With retryCount 0 and maxRetries 3 the body is rebuilt (1
        // < 3); with retryCount 2 it is not (3 < 3 is false). The rebuilt body uses only the
        // test-mode bit, never the extended bit used by getParams.
        @Override
        public final boolean onError(String response, int code) {
            // 错误码1902且未超过重试次数时重新生成请求体
            if (code == 1902 && this.request.retryCount + 1 < this.request.maxRetries) {
                boolean testMode = VivoAntiFraud.option.isTestMode();
                String newDeviceId = DeviceInfo.getInstance().buildIdForFlags(
                        testMode ? 1 : 0
                );
                this.request.body = newDeviceId.getBytes();
            }

            // 调用父类处理
            boolean handled = super.onError(response, code);

            // 保存失败的请求
            if (handled) {
                // Only requests the base handler reports as handled are persisted. The body bytes
                // are turned back into a string with the platform default charset.
                FailedRequestStore.getInstance().save(new String(this.request.body), this.request.extras);

                // 映射错误码
                int mappedError;
                // For example, a network-level code 2 is reported as -2, while a server code such
                // as 1902 falls to the default and is reported as -3.
                switch (code) {
                    case 0:
                    case 1:
                        mappedError = ERROR_GENERIC;
                        break;
                    case 2:
                    case 3:
                        mappedError = ERROR_NETWORK;
                        break;
                    default:
                        mappedError = ERROR_PARAM;
                        break;
                }

                // A missing server-id callback only skips the notification; the failed request has
                // already been stored.
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    VivoAntiFraud.getServerIdCallback().onError(mappedError);
                }
            }

            return handled;
        }
    };

    /**
     * 私有构造（单例）
     */
    private DeviceIdProvider() {
        // Uses an empty tag and responseHandler as the callback for every request this provider
        // sends.
        config = new Request(
                this,
                this,
                true,
                1,
                responseHandler,
                ""
        );
    }

    /**
     * Only delegates to the private constructor; the byte argument is ignored.
     */
    public DeviceIdProvider(byte b) {
        this();
    }

    /**
     * 获取单例实例
     * @return DeviceIdProvider实例
     */
    public static DeviceIdProvider getInstance() {
        // The first call triggers loading of the holder class, which creates the single instance.
        return InstanceHolder.getInstance();
    }

    /**
     * 构建唯一标识Key
     * @param prefix 前缀
     * @param token 标识Token
     * @param isTestMode 是否测试模式
     * @return 构建后的Key
     */
    public static String buildKey(String prefix, String token, boolean isTestMode) {
        // An empty token gives null, and an empty prefix is replaced with a default. A token that
        // already starts with one marker is returned unchanged. A prefix starting with another
        // marker yields plain prefix plus token. Otherwise a prefix equal to the token is swapped
        // for a fixed value, and a lead string chosen by test mode goes before prefix plus token.
        if (TextUtils.isEmpty(token)) {
            return null;
        }

        if (TextUtils.isEmpty(prefix)) {
            prefix = StringDecryptor.decryptString(new byte[]{}, 18);
        }

        if (token.startsWith(XorDecoder.decode(new byte[]{}, 93))) {
            return token;
        }

        StringBuilder key;
        if (prefix.startsWith(XorDecoder.decode(new byte[]{}, 109))) {
            key = new StringBuilder();
        } else {
            if (prefix.equals(token)) {
                prefix = StringDecryptor.decryptString(new byte[]{}, 210);
            }
            key = isTestMode ? new StringBuilder(XorDecoder.decode(new byte[]{}, 44))
                    : new StringBuilder(XorDecoder.decode(new byte[]{}, 170));
        }

        key.append(prefix).append(token);
        return key.toString();
    }

    /**
     * Static accessors let the anonymous poll task reach the provider's private fields through the
     * outer instance.
     */
    public static AtomicInteger getRetryCount(DeviceIdProvider provider) {
        return provider.retryCount;
    }

    public static Request getConfig(DeviceIdProvider provider) {
        return provider.config;
    }

    /**
     * 记录统计数据
     * @param json 服务端响应JSON
     */
    private static void recordStats(JSONObject json) {
        // Missing keys default to -1, so a stat is recorded only when both values are present and
        // non-negative. For example, code 0 with request id 5 is recorded, while a missing request
        // id is skipped.
        int code = json.optInt(StringDecryptor.decryptString(new byte[]{}, 105), -1);
        int requestId = json.optInt(StringDecryptor.decryptString(new byte[]{}, 28), -1);
        if (code >= 0 && requestId >= 0) {
            StatSink.getInstance().record(requestId, code);
        }
    }

    /**
     * Holds one request's collaborators and mutable state: the suppliers, the last body and app
     * key, the threading options and the response callback.
     */
    public static class Request {
        /**
         * 构建参数：包名、环境、请求唯一标识
         */
        private static String PACKAGE_NAME = "com.vivo.mobilead.antifraud";
        private static String ENVIRONMENT = "release";
        private static String defaultTag = "";
        private static int MAX_RETRIES = -1;
        private static String prefix = "";
        private static boolean enabled = false;
        private static boolean debugMode = false;

        /**
         * 参数提供者
         */
        public interface ParamSupplier {
            /**
             * Returns the string sent as the request body.
             */
            String getParams();
        }

        /**
         * AppId提供者
         */
        public interface AppInfoProvider {
            /**
             * Returns the app key used to build the network request.
             */
            String getAppId();
        }

        private ParamSupplier paramSupplier = null;
        private String deviceId = null;
        private String appKey = null;
        private AppInfoProvider appInfoProvider = null;
        public boolean async;
        public int priority;
        public NetworkTask.Callback<?> callback = null;
        private String tag;


        public Request() {
        }

        /**
         * 构造方法：初始化请求参数
         * @param supplier 参数提供者
         * @param appInfoProvider AppId提供者
         * @param async 是否异步
         * @param priority 线程优先级
         * @param callback 回调
         * @param tag 请求标识
         */
        public Request(ParamSupplier supplier, AppInfoProvider appInfoProvider, boolean async, int priority, NetworkTask.Callback<?> callback, String tag) {
            this.paramSupplier = supplier;
            this.appInfoProvider = appInfoProvider;
            this.async = true;
            this.priority = 1;
            this.callback = callback;
            this.tag = tag;
        }

        public static ParamSupplier getParamSupplier(Request request) {
            return request.paramSupplier;
        }

        /**
         * Returns the value it stores, so callers can assign and use it in one expression.
         */
        public static String setDeviceId(Request request, String deviceId) {
            request.deviceId = deviceId;
            return deviceId;
        }

        public static String getAppKey(Request request) {
            return request.appKey;
        }

        public static String getDeviceId(Request request) {
            return request.deviceId;
        }

        public static AppInfoProvider getAppInfoProvider(Request request) {
            return request.appInfoProvider;
        }

        public static String setAppKey(Request request, String appKey) {
            request.appKey = appKey;
            return appKey;
        }

        /**
         * 执行请求
         */
        public final void execute() {
            // Runs the same fill-and-send sequence as the polling task, once, using this request's
            // async flag.
            startRequest(async);
        }

        /**
         * 启动网络请求
         * @param async 是否异步
         */
        private void startRequest(boolean async) {

            // 报告开关开启时执行请求
            if (VivoAntiFraud.option.isReportEnabled()){
                // Captured as a local so the anonymous task refers to this Request rather than to
                // itself.
                final Request request = this;
                new ThreadTask(async, priority, false, 0L, false
                ) {

                    /**
                     * 异步执行网络请求，获取DeviceId，并通过回调返回结果
                     */
                    @Override
                    public void run() {
                        // Mirrors the polling task's send: refresh the body, then the app key,
                        // then send with this request's callback. Any exception, including a null
                        // body, is swallowed with no callback.
                        try {
                            // 获取DeviceId
                            if (Request.getParamSupplier(request) != null) {
                                Request.setDeviceId(request, Request.getParamSupplier(request).getParams());
                            }
                            // 获取AppId
                            if (Request.getAppInfoProvider(request) != null) {
                                Request.setAppKey(request, Request.getAppInfoProvider(request).getAppId());
                            }


                            NetworkRequest req = NetworkRequest.create(
                                    Request.getAppKey(request),
                                    VivoAntiFraud.option.getAppKey(),
                                    VivoAntiFraud.option.getEnvironment());

                            // 请求体是否包含标记
                            boolean hasMarker = Request.getDeviceId(request)
                                    .contains(XorDecoder.decode(new byte[]{}, 123));

                            // 执行网络请求
                            new NetworkTask()
                                    .withRequest(req)
                                    .send(Request.getDeviceId(request).getBytes(XorDecoder.decode(new byte[]{}, 220)), hasMarker, null,
                                            request.callback);

                        } catch (Exception e) {
                            // 异常忽略（不打印日志）
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * DeviceId请求配置
     */
    private Request config;

    /**
     * 在新线程中请求DeviceId
     * @param callback 结果回调
     * @param sync
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean sync) {
        // Starts a plain new Thread on every call, outside ThreadHandlerManager, so this method
        // returns at once and hands the sync flag and callback to DeviceIdRequestTask.
        new Thread(new DeviceIdRequestTask(this, sync, callback)).start();
    }

    /**
     * 处理服务端响应
     * @param json 服务端响应JSON
     * @return 是否处理成功
     */
    public final boolean handleServerResponse(JSONObject json) {
        // A missing data object makes getJSONObject throw, which returns false. Stats are recorded
        // before the id is checked, so a reply with an empty id still counts.
        try {
            JSONObject data = json.getJSONObject(
                    StringUtils2.decode(XorDecoder.decode(new byte[]{}, 50)));
            String deviceId = data.optString(StringUtils2.decode(XorDecoder.decode(new byte[]{}, 231)));

            // 记录统计数据
            int code = data.optInt(XorDecoder.decode(new byte[]{}, 208), ERROR_GENERIC);
            int requestId = data.optInt(XorDecoder.decode(new byte[]{}, 127), ERROR_GENERIC);

            if (code >= 0 && requestId >= 0) {
                StatSink.getInstance().record(requestId, code);
            }
            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }

            // The id is cached in memory only when a server-id callback is registered. Otherwise a
            // later getDeviceId finds it through DeviceIdManager and caches it then.
            try {
                DeviceIdManager.getInstance().saveAll(deviceId);
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    CachedIdHolder.cachedId = deviceId;
                    VivoAntiFraud.getServerIdCallback().onSuccess(
                            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 90))
                                    .append(deviceId).toString());
                }
                // Runs only after the id has been saved, tearing down the handler threads once a
                // server id is stored.
                ThreadHandlerManager.destroyAll();
            } catch (Exception ignored) {
                // 保存异常忽略
            }
            // Returns true even when saving or notifying threw, because the inner catch absorbs
            // those failures.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取DeviceId
     * @return 带前缀的DeviceId
     */
    public final synchronized String getDeviceId() {
        // 缓存中存在，直接返回
        if (!TextUtils.isEmpty(CachedIdHolder.cachedId)) {
            // The method is synchronized, so the cache check and the cache fill below never
            // interleave between threads. Each branch adds its own prefix, so the result shows
            // which source produced the id.
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 116))
                    .append(CachedIdHolder.cachedId).toString();
        }

        // 本地存储中存在，更新缓存并返回
        String localId = DeviceIdManager.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(localId)) {
            // Filling the cache here lets the next call return from the first branch without
            // touching storage.
            CachedIdHolder.cachedId = localId;
            return new StringBuilder(XorDecoder.decode(new byte[]{}, 54))
                    .append(CachedIdHolder.cachedId).toString();
        }

        // 系统生成
        String sysId = DeviceInfo.getInstance().getDeviceId();
        // An id from device info is returned but not cached, so every call repeats this lookup
        // until a stored id exists.
        if (!TextUtils.isEmpty(sysId)) {
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 77))
                    .append(sysId).toString();
        }

        // 配置未初始化
        if (VivoAntiFraud.option == null) {
            // With no global option, the result is an encoded crash report instead of an id. If
            // building or encoding that report throws, the result falls back to Base64 of the
            // message joined with the exception text.
            String err = StringUtils2.decode(XorDecoder.decode(new byte[]{}, 227));
            try {
                String report = CrashReporter.getInstance().buildReportJson(new IllegalAccessException(err));
                return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 31))
                        .append(ReportCodec.encode(report.getBytes())).toString();
            } catch (Exception e) {
                String fallback = err + StringDecryptor.decryptString(new byte[]{}, 198) + e;
                return new StringBuilder(XorDecoder.decode(new byte[]{}, 244))
                        .append(Base64.encodeToString(fallback.getBytes(), Base64.DEFAULT)).toString();
            }
        }

        // 生成默认DeviceId
        boolean isTestMode = VivoAntiFraud.option.isTestMode();
        // Built from the test-mode bit only. A null option was handled above, so isTestMode cannot
        // fail here.
        String newDeviceId = DeviceInfo.getInstance().buildIdForFlags(isTestMode ? 1 : 0);

        if (!TextUtils.isEmpty(newDeviceId)) {
            try {
                // If encoding the generated id fails, the exception itself is reported, and a
                // second failure degrades to Base64 of its text.
                return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 178))
                        .append(ReportCodec.encode(newDeviceId.getBytes())).toString();
            } catch (Exception e) {
                try {
                    String report = CrashReporter.getInstance().buildReportJson(e);
                    return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 128))
                            .append(ReportCodec.encode(report.getBytes())).toString();
                } catch (Exception e1) {
                    return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 21))
                            .append(Base64.encodeToString(e1.toString().getBytes(), Base64.DEFAULT)).toString();
                }
            }
        }

        // Reached only when every source produced an empty id, so the result carries an encoded
        // report of an IllegalStateException.
        try {
            String report = CrashReporter.getInstance().buildReportJson(new IllegalStateException());
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 194))
                    .append(ReportCodec.encode(report.getBytes())).toString();
        } catch (IOException e) {
            return new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 8))
                    .append(Base64.encodeToString(e.toString().getBytes(), Base64.DEFAULT)).toString();
        }
    }

    /**
     * 按测试模式与服务端配置生成请求参数
     */
    @Override
    public String getParams() {
        // A missing config counts as extended enabled. Test mode on with no config gives flags 1 |
        // 2 = 3, while test mode off with extended disabled in config gives 0.
        ServerConfig serverConfig = ConfigManager.getInstance().getServerConfig();
        int extended = serverConfig != null && !serverConfig.isExtendedIdEnabled() ? 0 : 1;
        int flags = (VivoAntiFraud.option.isTestMode() ? 1 : 0) | (extended != 0 ? 2 : 0);
        return DeviceInfo.getInstance().buildIdForFlags(flags);
    }

    /**
     * 启动轮询任务
     */
    public final void startPolling() {
        // Runs the polling task once, and that task reposts itself only while it is waiting for
        // the environment.
        pollTask.start();
    }

    @Override
    public String getAppId() {
        // Read from the global option on every send, so a changed app id takes effect on the next
        // request.
        return VivoAntiFraud.option.getAppId();
    }


}

/*
 * Obtains a device identifier for the anti-fraud layer through one shared instance. A poll task
 * waits until the environment is ready, fills the request from the two provider methods this class
 * implements, and sends it with RequestSender. A response callback parses the server's JSON,
 * stores any returned id and notifies the registered server-id callback, saving the request when
 * it finally fails. getDeviceId answers on the spot from the first source that has a value, ending
 * with encoded error reports. The constructor must finish before startPolling, since the poll task
 * reads the request built last in it.
 */
package com.vivo.mobilead.antifraud.deviceid;

import app.crypto.codec.StringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.report.ErrorReporter;
import com.vivo.mobilead.antifraud.config.RemoteConfig;
import com.vivo.mobilead.antifraud.config.RemoteConfigManager;
import com.vivo.mobilead.antifraud.report.BufferReader;
import com.vivo.mobilead.antifraud.config.store.FailedRequestStore;
import com.vivo.mobilead.antifraud.env.EnvChecker;
import com.vivo.mobilead.antifraud.logging.IoUtils;
import com.vivo.mobilead.antifraud.net.RequestConfig;
import com.vivo.mobilead.antifraud.net.RequestSender;
import com.vivo.mobilead.antifraud.net.http.HttpRequest;
import com.vivo.mobilead.antifraud.net.http.ResponseCallback;
import com.vivo.mobilead.antifraud.threading.BackgroundTask;
import com.vivo.mobilead.antifraud.threading.ThreadManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder2;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class DeviceIdManager implements DeviceIdRequest.ExtraParamsProvider,DeviceIdRequest.AppIdProvider {

    /**
     * Codes passed to the server-id callback; onFailure maps transport codes onto the same values
     * -1, -2 and -3 as literals.
     */
    private static final int ERROR_RETRY = -1;

    private static final int ERROR_INVALID = -2;

    private static final int ERROR_UNKNOWN = -3;


    private static final String DEFAULT_TAG = null;

    /**
     * Counts how many times the poll task has rescheduled itself while the environment was not
     * ready; reset to 0 once it goes on to send.
     */
    private AtomicInteger requestCount = new AtomicInteger(0);

    private static int lastErrorCode = -4;

    private ResponseCallback responseHandler;

    private BackgroundTask pollTask;

    private DeviceIdRequest request;


    private DeviceIdManager() {
        // Any exception in either task ends that run silently, and no callback is told.
        pollTask = new BackgroundTask(true, 1) {
            @Override
            public final void run() {
                try {

                    RemoteConfig config = RemoteConfigManager.getInstance().getConfig();
                    // Wait in one-second steps until the environment is ready, up to the configured count
                    if (config != null && config.getMaxWaitCount() > 0
                            && !EnvChecker.isReady()
                            && requestCount.incrementAndGet() <= config.getMaxWaitCount()) {
                        // Re-posts this same task: with a max wait count of 3 and an environment
                        // that never becomes ready, the first three runs reschedule and the fourth
                        // fails the check and sends anyway.
                        ThreadManager.getInstance().postDelayed(this, 1,
                                1000,
                                false);
                        return;
                    }
                    // Resetting gives a later poll its full wait budget again.
                    requestCount.set(0);
                    DeviceIdRequest req = request;
                    boolean async = req.async;
                    // The send task takes its async flag and retry count from the request rather
                    // than from remote config.
                    BackgroundTask task = new BackgroundTask(async, req.maxRetries, false, 0, false) {
                        @Override
                        public final void run() {
                            try {
                                // Both providers are this manager, so the payload and app id are
                                // read at send time through getExtraParams and getAppId, not when
                                // the request was built.
                                if (DeviceIdRequest.getParamsProvider(req) != null) {
                                    DeviceIdRequest.setDeviceId(req,DeviceIdRequest.getParamsProvider(req).getExtraParams());
                                }

                                if (DeviceIdRequest.getAppIdProvider(req) != null) {
                                    DeviceIdRequest.setAppId(req,DeviceIdRequest.getAppIdProvider(req).getAppId());
                                }

                                RequestConfig cfg = RequestConfig.create(DeviceIdRequest.getAppId(req),
                                        VivoAntiFraud.option.getServerConfig(),
                                        VivoAntiFraud.option.getNetworkConfig());

                                // Whether to compress depends only on whether the payload contains
                                // a decoded marker string; the payload is then encoded to bytes
                                // with a second decoded charset name.
                                boolean compress = DeviceIdRequest.getDeviceId(req).contains(StringDecoder2.decode(new byte[]{},218));
                                // Replies go to req.handler, which is responseHandler.
                                new RequestSender()
                                        .setConfig(cfg)
                                        .send(DeviceIdRequest.getDeviceId(req).getBytes(StringDecoder2.decode(new byte[]{}, 27)),
                                                compress, null, req.handler);
                            } catch (Exception ignored) {

                            }

                        }
                    };
                    // When upload is disabled the task is built but never run, so no network call
                    // is made.
                    if (VivoAntiFraud.option.isUploadEnabled()) {
                        task.execute();
                    }

                } catch (Exception ignored) {

                }
            }
        };

        responseHandler = new ResponseCallback<Object>(true, 2) {
            @Override
            public final void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt(StringDecoder2.decode(new byte[]{},238));
                    // Any status other than 1100 counts as a failure, and that status is passed on
                    // as the failure code.
                    if (status != 1100) {
                        onFailure("", status);
                        return;
                    }
                    // A cancelled request reports ERROR_UNKNOWN and skips parsing.
                    if (this.httpRequest.cancelled) {
                        VivoAntiFraud.getServerIdCallback().onError(ERROR_UNKNOWN);
                        return;
                    }
                    // A reply with status 1100 but no usable id still ends up in onFailure, with
                    // code 1100.
                    if (!handleResponse(json)) {
                        onFailure("", status);
                    }

                } catch (Exception ignored) {

                }
            }

            @Override
            public final boolean onFailure(String url, int code) {
                // For code 1902 the body is replaced with freshly collected device info, but only
                // if another retry remains: with maxRetries 3 and retryCount 0, 1 < 3 refreshes;
                // with maxRetries 1, 1 < 1 does not.
                if (code == 1902) {
                    HttpRequest request = this.httpRequest;
                    if (request.retryCount + 1 < request.maxRetries) {
                        int config = VivoAntiFraud.option.isLoadCacheEnabled() ? 1 : 0;
                        String info2 = DeviceInfoCollector.getInstance().collect(config);
                        this.httpRequest.body = info2.getBytes();
                    }
                }
                boolean ok = super.onFailure(url, code);
                // Saving and error reporting run only when the superclass's onFailure returns
                // true.
                if (ok) {
                    FailedRequestStore cm = FailedRequestStore.getInstance();
                    HttpRequest a = this.httpRequest;
                    cm.save(new String(a.body), a.url);
                    int errorId = 0;
                    // 0 or 1 gives -1, 2 or 3 gives -2, and every other code, including 1100 and
                    // 1902, gives -3.
                    switch (code) {
                        case 0:
                        case 1:
                            errorId = -1;
                            break;
                        case 2:
                        case 3:
                            errorId = -2;
                            break;
                        default:
                            errorId = -3;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(errorId);
                    }
                }
                return ok;
            }

        };

        // This manager supplies both the payload and the app id, and responseHandler receives the
        // replies.
        this.request = new DeviceIdRequest(this, this, true,
                1,
                responseHandler, "");

    }

    /**
     * The byte is ignored; this only lets InstanceHolder reach the private constructor.
     */
    public DeviceIdManager(byte b) {
        this();
    }

    /**
     * The instance is created once, when the holder class is first initialised, under the JVM's
     * class-initialisation locking.
     */
    public static final class InstanceHolder {
        private static final DeviceIdManager INSTANCE = new DeviceIdManager((byte) 0);

        private InstanceHolder() {}

        public static DeviceIdManager getInstance() {
            return INSTANCE;
        }

    }

    public static DeviceIdManager getInstance() {

        return InstanceHolder.getInstance();
    }

    /**
     * Returns null for an empty endpoint and substitutes a decoded default when the server is
     * empty. An endpoint with a decoded prefix is returned unchanged. Otherwise the result is
     * server plus endpoint, with one of two decoded prefixes chosen by useTls placed first unless
     * the server already starts with another decoded prefix.
     */
    public static String buildUrl(String finishServer, String apiEndpoint,boolean useTls) {
        if (TextUtils.isEmpty(apiEndpoint)) {
            return null;
        }

        String finalServer;
        if (!TextUtils.isEmpty(finishServer)) {
            finalServer = finishServer;
        } else {
            finalServer = StringDecoder2.decode(new byte[]{},18);
        }

        if (apiEndpoint.startsWith(StringDecoder2.decode(new byte[]{},4))) {
            return apiEndpoint;
        }

        StringBuilder urlBuilder ;
        if (!finalServer.startsWith(StringDecoder2.decode(new byte[]{},248))) {
            // A server equal to the endpoint is replaced with a decoded value so the endpoint text
            // does not appear twice.
            if (finalServer.equals(apiEndpoint)) {
                finalServer = StringDecoder2.decode(new byte[]{},43);
            }
            if (useTls) {
                urlBuilder = new StringBuilder(StringDecoder2.decode(new byte[]{},176));
            } else {
                urlBuilder = new StringBuilder(StringDecoder2.decode(new byte[]{},83));
            }
        } else {
            urlBuilder = new StringBuilder();
        }
        return urlBuilder.append(finalServer)
                .append(apiEndpoint)
                .toString();
    }

    public static AtomicInteger getRequestCount(DeviceIdManager manager) {
        return manager.requestCount;
    }

    public static DeviceIdRequest getRequest(DeviceIdManager manager) {
        return manager.request;
    }


    /**
     * Each call starts a new thread running DeviceIdManager$2 with this manager, the flag and the
     * callback; nothing is pooled or deduplicated.
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback, boolean compress) {
        new Thread(new DeviceIdManager$2(this,compress,callback)).start();
    }

    /**
     * Returns false when the nested data object is missing or has no id, and returns true once the
     * id is non-empty, even if saving or notifying throws.
     */
    public final boolean handleResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{},1)));
            String id = data.optString(com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{},50)));

            int serverTime = data.optInt(StringDecoder2.decode(new byte[]{},32), -1);
            int flushInterval = data.optInt(StringDecoder2.decode(new byte[]{},61), -1);
            // Both values default to -1 when absent, so BufferReader is updated only if both are
            // present and non-negative; this happens even when the id turns out to be empty.
            if (serverTime >= 0 && flushInterval >= 0) {
                BufferReader.getInstance().update(flushInterval, serverTime);
            }
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            try {
                DeviceIdManager2.getInstance().saveId(id);
                if (VivoAntiFraud.getServerIdCallback() != null) {
                    // The id is stored in memory only when a callback is registered, though saveId
                    // runs in either case.
                    AppContextHolder.serverId = id;
                    VivoAntiFraud.getServerIdCallback().onSuccess(StringDecoder2.decode(new byte[]{},19) + id);
                }
                ThreadManager.releaseAll();
            } catch (Exception e) {

            }
            return true;
        } catch (Exception ignored) {

        }

        return false;
    }

    /**
     * Applies the same rule, both values non-negative, to top-level fields read under different
     * decoded keys.
     */
    private static void applyConfig(JSONObject response) {
        int serverTime = response.optInt(StringDecoder2.decode(new byte[]{},73), -1);
        int flushInterval = response.optInt(StringDecoder2.decode(new byte[]{},183), -1);
        if (serverTime >= 0 && flushInterval >= 0) {
            BufferReader.getInstance().update(flushInterval, serverTime);
        }
    }

    /**
     * Tries each source in order: in-memory server id, stored hash id, cached info, then a fresh
     * collection. Each result is prefixed with a decoded tag, so callers can tell which source
     * answered. Failures return a decoded tag followed by an encoded error report, or Base64 text
     * when building the report itself fails.
     */
    public final synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(AppContextHolder.serverId)) {
            return StringDecoder2.decode(new byte[]{},84) + AppContextHolder.serverId;
        }

        String hashId = DeviceIdManager2.getInstance().getHashId();
        if (!TextUtils.isEmpty(hashId)) {
            // Copying the hash id into memory lets later calls return from the first branch;
            // cached info is not kept this way.
            AppContextHolder.serverId = hashId;
            return StringDecoder2.decode(new byte[]{},126) + AppContextHolder.serverId;
        }

        String cached = DeviceInfoCollector.getInstance().getCachedInfo();
        if (!TextUtils.isEmpty(cached)) {
            return StringDecoder2.decode(new byte[]{},248) + cached;
        }

        // Without options there is nothing to collect with, so an error report is returned
        // instead.
        if (VivoAntiFraud.option == null) {
            String exception = com.vivo.mobilead.antifraud.log.StringUtils2.decode(StringDecoder2.decode(new byte[]{},160));
            try {
                String report = ErrorReporter.getInstance()
                        .buildErrorReport(new IllegalAccessException(exception));
                return StringDecoder2.decode(new byte[]{},18) + IoUtils.encode(report.getBytes());
            } catch (Exception ex) {
                return StringDecoder2.decode(new byte[]{},41) + Base64.encodeToString((exception + StringDecoder2.decode(new byte[]{},104) + ex).getBytes(), 0);
            }
        }

        // Collects with only the cache bit, unlike getExtraParams, which can also set the
        // full-collection bit.
        int config = VivoAntiFraud.option.isLoadCacheEnabled() ? 1 : 0;

        String res = DeviceInfoCollector.getInstance().collect(config);
        if (!TextUtils.isEmpty(res)) {
            try {
                return StringDecoder2.decode(new byte[]{},236) + IoUtils.encode(res.getBytes());
            } catch (Exception ex) {
                try {
                    String error = ErrorReporter.getInstance()
                            .buildErrorReport(ex);
                    return StringDecoder2.decode(new byte[]{},13) + IoUtils.encode(error.getBytes());
                } catch (Exception ex2) {
                    return StringDecoder2.decode(new byte[]{},27) + Base64.encodeToString(ex2.toString().getBytes(), 0);
                }
            }
        }

        try {
            String error = ErrorReporter.getInstance()
                    .buildErrorReport(new IllegalStateException());
            return StringDecoder2.decode(new byte[]{},10) + IoUtils.encode(error.getBytes());
        } catch (IOException ex2) {
            return StringDecoder2.decode(new byte[]{},85) + Base64.encodeToString(ex2.toString().getBytes(), 0);
        }
    }

    /**
     * Builds a bit mask: 2 when remote config is missing or allows full collection, plus 1 when
     * cache loading is on. No config with cache off gives 2; a config without full collection and
     * cache on gives 1.
     */
    @Override
    public String getExtraParams() {
        RemoteConfig config = RemoteConfigManager.getInstance().getConfig();
        boolean c = config == null || config.isFullCollectEnabled();
        boolean loadCacheFlag = VivoAntiFraud.option.isLoadCacheEnabled();
        int options = (c ? 2 : 0) | (loadCacheFlag ? 1 : 0);
        return DeviceInfoCollector.getInstance().collect(options);
    }

    /**
     * Starts the wait-then-send sequence; replies arrive later through responseHandler.
     */
    public final void startPolling() {
        pollTask.execute();
    }

    /**
     * Requires VivoAntiFraud.option to be set, since it is read without a null check.
     */
    @Override
    public String getAppId() {
        return VivoAntiFraud.option.getAppId();
    }

}

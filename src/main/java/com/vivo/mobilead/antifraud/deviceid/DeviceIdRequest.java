package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.RequestConfig;
import com.vivo.mobilead.antifraud.net.RequestSender;
import com.vivo.mobilead.antifraud.net.http.ResponseCallback;
import com.vivo.mobilead.antifraud.threading.BackgroundTask;

import app.crypto.codec.StringDecoder2;

public class DeviceIdRequest {

    public ResponseCallback<?> handler ;

    private ExtraParamsProvider paramsProvider ;

    private AppIdProvider appIdProvider ;

    private static String packageName = "com.vivo.mobilead.antifraud";
    private static String buildType = "release";
    private static String extraInfo = "";
    private static int configVersion = -1;

    private static String deviceInfo = "";

    private static boolean debugMode;

    private static boolean cacheEnabled;
    private String tag;

    private String deviceId;

    private String appId ;

    public boolean async ;

    public int maxRetries ;

    public DeviceIdRequest() {

    }


    public DeviceIdRequest(ExtraParamsProvider provider, AppIdProvider appIdProvider,
                           boolean isAsync, int retries, ResponseCallback<?> handler,
                           String requestTag) {
        this.paramsProvider = provider;
        this.appIdProvider = appIdProvider;
        this.async = true;
        this.maxRetries = 1;
        this.handler = handler;
        this.tag = requestTag;
    }


    private void startTask(boolean async) {
        DeviceIdRequest request = this;
        BackgroundTask task = new BackgroundTask(async, request.maxRetries, false, 0, false) {
            @Override
            public final void run() {
                try {
                    if (DeviceIdRequest.getParamsProvider(request) != null) {
                        DeviceIdRequest.setDeviceId(request,DeviceIdRequest.getParamsProvider(request).getExtraParams());
                    }
                    if (DeviceIdRequest.getAppIdProvider(request) != null) {
                        DeviceIdRequest.setAppId(request,DeviceIdRequest.getAppIdProvider(request).getAppId());
                    }
                    RequestConfig cfg = RequestConfig.create(DeviceIdRequest.getAppId(request),
                            VivoAntiFraud.option.getServerConfig(),
                            VivoAntiFraud.option.getNetworkConfig());

                    boolean isDebug = DeviceIdRequest.getDeviceId(request).contains(StringDecoder2.decode(new byte[]{},218));
                    new RequestSender()
                            .setConfig(cfg)
                            .send(DeviceIdRequest.getDeviceId(request).getBytes(StringDecoder2.decode(new byte[]{}, 27)),
                                    isDebug, null, request.handler);
                } catch (Exception ignored) {

                }
            }
        };
        if (VivoAntiFraud.option.isUploadEnabled()) {
            task.execute();
        }

    }

    public static ExtraParamsProvider getParamsProvider(DeviceIdRequest request) {
        return request.paramsProvider;
    }

    public static String setDeviceId(DeviceIdRequest request,String deviceId) {
        request.deviceId = deviceId;
        return request.deviceId;
    }

    public static String setAppId(DeviceIdRequest request,String appId) {
        request.appId = appId;
        return request.appId;
    }

    public static AppIdProvider getAppIdProvider(DeviceIdRequest request) {
        return request.appIdProvider;
    }

    public static String getDeviceId(DeviceIdRequest request) {
        return request.deviceId;
    }

    public static String getAppId(DeviceIdRequest request) {
        return request.appId;
    }

    public final void start2() {
        startTask(async);
    }

    public interface ExtraParamsProvider {
        String getExtraParams();
    }

    public interface AppIdProvider {
        String getAppId();
    }
}

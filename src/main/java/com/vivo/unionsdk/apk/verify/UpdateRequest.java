/*
 * Asks a remote endpoint whether a newer package is available and reports only a usable answer
 * back. requestUpdate builds a parameter map from device, network and SDK details plus the stored
 * UpdateInfo version. It then hands that map to DataLoader.load together with a parser and a
 * callback. The parser turns the JSON reply into an ApkTaskInfo. The callback filters that result
 * by version, skip list and hasUpdate flag before calling Callback2. Failures and rejected results
 * are only logged.
 */
package com.vivo.unionsdk.apk.verify;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.m.info.InfoManager;
import com.vivo.unionsdk.m.info.UpdateInfo;
import com.vivo.unionsdk.module.info.update.model.ApkTaskInfo;
import com.vivo.unionsdk.report.ReportManager2;
import com.vivo.unionsdk.result.DataLoadCallback;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public class UpdateRequest {
    /**
     * Invoked only from the success path, after all three filters pass; a load failure never
     * reaches it.
     */
    public interface Callback2 {
        public void onUpdateResult(ApkTaskInfo config);
    }

    /**
     * Returns as soon as the load is started; any result arrives later through the callback.
     */
    public static void requestUpdate(Context context, Callback2 callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        String appid = ReportManager2.getInstance(context).getUuid();
        String uuid = StringDecoder2.decodeAndDecrypt(new byte[] { }, 85);
        // Every parameter key is a decoded constant string, and each value comes from the device
        // or the SDK.
        params.put(uuid, appid);
        String country = Device.getProductName();
        String country2 = StringDecoder.decode(new byte[] { }, 67);
        params.put(country2, country);
        String channel = StringDecoder2.decodeAndDecrypt(new byte[] { }, 23);
        String channel2 = StringDecoder2.decodeAndDecrypt(new byte[] { }, 185);
        params.put(channel, channel2);
        String androidVersion = Build.VERSION.RELEASE;
        String androidVersion2 = StringDecoder.decode(new byte[] { }, 218);
        params.put(androidVersion2, androidVersion);
        String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        String systemVersion2 = StringDecoder.decode(new byte[] { }, 67);
        params.put(systemVersion2, systemVersion);
        String network = NetworkUnit.getConnectionType(context);
        String network2 = StringDecoder2.decodeAndDecrypt(new byte[] { }, 171);
        params.put(network2, network);
        // Fixed SDK version number, sent as its decimal string.
        String sdkVersion = String.valueOf(4771);
        String sdkVersion2 = StringDecoder2.decodeAndDecrypt(new byte[] { }, 61);
        params.put(sdkVersion2, sdkVersion);
        // Read once before the request and captured as final, so the callback compares against
        // this snapshot rather than re-reading InfoManager.
        final UpdateInfo current = InfoManager.getInstance(context).getInfo();
        // With no stored info the current version is reported as 0.
        String cversion = String.valueOf(current != null ? current.versionCode : 0L);
        String cversion2 = StringDecoder.decode(new byte[] { }, 173);
        params.put(cversion2, cversion);
        DataLoadCallback cb = new DataLoadCallback() {

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                ApkTaskInfo newConfig = (ApkTaskInfo) result;
                // Equal or lower versions are dropped. For example, stored 12 and server 12 is
                // logged and returns, while server 13 moves on to the skip check.
                if (current != null && current.versionCode >= newConfig.versionCode) {
                     String tag = StringDecoder.decode(new byte[] { }, 192);
                    String msg = StringDecoder2.decodeAndDecrypt(new byte[] { }, 13);
                    LOG.d(tag, msg);
                    return;
                }
                // The skip list is consulted at callback time and keyed by the package name from
                // the response.
                if (InfoManager.getInstance(context).isSkipped(newConfig.packageName)) {
                    String msg = StringDecoder2.decodeAndDecrypt(new byte[] { }, 81) + newConfig.packageName;
                     String tag = StringDecoder.decode(new byte[] { }, 231);
                    LOG.d(tag, msg);
                    return;
                }
                if (newConfig.hasUpdate) {
                    callback.onUpdateResult(newConfig);
                } else {
                     String tag = StringDecoder.decode(new byte[] { }, 13);
                    String msg = StringDecoder2.decodeAndDecrypt(new byte[] { }, 0);
                    LOG.d(tag, msg);
                }

            }

            @Override
            public void onDataLoadFailed(ResultError error) {
                // Logging is the only handling, so the caller gets no callback on failure.
                LOG.e(StringDecoder.decode(new byte[] { }, 29), StringDecoder.decode(new byte[] { }, 185));
            }
        };
        DataParser parser = new DataParser() {

            @Override
            public DataResult parseData(JSONObject json) {
                ApkTaskInfo config = new ApkTaskInfo();
                // A missing body yields an object with hasUpdate false, which the success path
                // logs instead of forwarding.
                if (json == null) {
                    config.hasUpdate = false;
                    return config;
                }
                String hasUpdate = StringDecoder.decode(new byte[] { }, 144);
                config.hasUpdate = JsonParser.getBoolean(json, hasUpdate);
                String packageName = StringDecoder.decode(new byte[] { }, 175);
                config.packageName = JsonParser.getString(json, packageName);
                String versionCode = StringDecoder2.decodeAndDecrypt(new byte[] { }, 140);
                config.versionCode = JsonParser.getInt(json, versionCode);
                String url = StringDecoder2.decodeAndDecrypt(new byte[] { }, 85);
                config.url = JsonParser.getString(json, url);
                String size = StringDecoder2.decodeAndDecrypt(new byte[] { }, 130);
                JsonParser.getLong(json, size);
                String description = StringDecoder.decode(new byte[] { }, 100);
                config.expectedDigest = JsonParser.getString(json, description);
                return config;
            }
        };
        // The endpoint URL is also a decoded constant.
        String updateUrl = StringDecoder.decode(new byte[] { }, 95);
        DataLoader.load(updateUrl, params, cb, parser);
    }
}

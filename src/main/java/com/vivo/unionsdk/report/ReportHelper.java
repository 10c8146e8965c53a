/*
 * Routes SDK analytics events into ReportManager2 and reports payment results to a server.
 * reportEvent packs an event id and positional parameters into a map. reportWithDefaults then adds
 * the app type plus the preferred and source ids of the plugin registered for the caller's
 * package. The other report methods pass straight through to ReportManager2.report:
 * reportWithParams and reportWithParamsAndExtra fix the repeat flag to true, while reportWithFlag
 * and reportWithExtraFlag take it from the caller. reportPay sends device and order data through
 * DataLoader, and its callbacks record success or failure as an SDK event through the same
 * reportEvent path.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.result.DataLoadCallback;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.DataParser;
import com.vivo.unionsdk.result.DataResult;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    public static void reportSdkEvent(Context context, boolean success, String message) {
        collectAndReport(context, success, message);
    }

    /**
     * Any exception is swallowed, for example a null context failing at getPackageName(), so a
     * failed report is silently skipped. The four positional values are the app version, a success
     * or failure marker, the message and the connection type.
     */
    private static void collectAndReport(Context context, boolean success, String message) {
        String eventID = StringDecoder.decode(new byte[] {}, 68);
        try {
            String[] params = new String[4];
            params[0] = Helpers.getAppVersionName(context, context.getPackageName());
            params[1] = success ? StringDecoder.decode(new byte[] {}, 175) : StringDecoder.decode(new byte[] {}, 1);
            params[2] = message;
            params[3] = NetworkUnit.getConnectionType(context);
            reportEvent(context, eventID, params);
        } catch (Exception ignored) {}
    }

    public static void init(Context context) {
        ReportManager2.getInstance(context);
    }

    public static void placeholder(Context context, String value) {
    }

    /**
     * Drops the event silently when eventID is empty or context is null. Called with no
     * parameters, the map holds only the event id.
     */
    public static void reportEvent(Context context, String eventID, String... params) {
        if (!TextUtils.isEmpty(eventID) && context != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 104), eventID);
            // Each parameter goes under a numbered key, counting from 1.
            int i = 1;
            while (i <= params.length) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[] {}, 240));
                builder.append(i);
                // For params ("a", "b"), the map gets the prefix plus "1" mapped to "a" and the
                // prefix plus "2" mapped to "b". A null parameter is stored as a null value.
                event.put(builder.toString(), params[i - 1]);
                i++;
            }
            reportWithDefaults(event, context);
        }
    }

    /**
     * The context must be non-null because its package name is read at once. When no plugin is
     * registered for that package, both ids are sent as null.
     */
    public static void reportWithDefaults(HashMap<String, String> event, Context context) {
        String pkg = context.getPackageName();
        PayParams params = PluginManager.getInstance().getPluginByPackage(pkg);
        String preferredId = null;
        String sourceId = null;
        if (params != null) {
            preferredId = params.getPreferredId();
            sourceId = params.getSourceId();
        }
        // The app type fills the appId argument of reportWithExtraFlag.
        int appType = SdkManager.getAppTypeOf(context, pkg);
        reportWithExtraFlag(event, context, appType, pkg, preferredId, sourceId, true);
    }

    public static void reportWithParams(HashMap<String, String> event, Context context, int appId, String pkg, String preferredId) {
        reportWithFlag(event, context, appId, pkg, preferredId, true);
    }

    public static void reportWithParamsAndExtra(HashMap<String, String> event, Context context, int appId, String pkg, String preferredId, String extraData) {
        reportWithExtraFlag(event, context, appId, pkg, preferredId, extraData, true);
    }

    public static void reportWithFlag(HashMap<String, String> event, Context context, int appId, String pkg, String preferredId, boolean repeat) {
        ReportManager2.report(event, context, appId, pkg, preferredId, null, repeat);
    }

    public static void reportWithExtraFlag(HashMap<String, String> event, Context context, int appId, String pkg, String preferredId, String extraData, boolean repeat) {
        ReportManager2.report(event, context, appId, pkg, preferredId, extraData, repeat);
    }

    public static void reportPay(final Context context, VivoPayInfo info) {
        HashMap<String, String> params = new HashMap<>();
        ReportManager2.addDeviceIds(params, context);
        String model = Device.getProductName();
        String sdkVer = StringDecoder.decode(new byte[] {}, 106);
        String appId = info.getAppId();
        params.put(StringDecoder.decode(new byte[] {}, 13), model);
        params.put(StringDecoder.decode(new byte[] {}, 203), sdkVer);
        params.put(StringDecoder.decode(new byte[] {}, 129), appId);
        // The two order numbers are only added when they are non-empty, so the request may carry
        // neither, one or both.
        if (!TextUtils.isEmpty(info.getTransNo())) {
            String orderID = info.getTransNo();
            params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 184), orderID);
        }
        if (!TextUtils.isEmpty(info.getCpOrderNo())) {
            String cpOrderID = info.getCpOrderNo();
            params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 121), cpOrderID);
        }
        String channel = ChannelInfoManager.getInstance().getChannel();
        params.put(StringDecoder.decode(new byte[] {}, 14), channel);
        params.put(StringDecoder.decode(new byte[] {}, 196), StringDecoder2.decodeAndDecrypt(new byte[] {}, 38));
        DataLoader.load(SdkConfig.reportUrl, params, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(ResultError error) {
                reportSdkEvent(context, false, error.getMessage());
            }

            @Override
            public void onDataLoadSucceeded(DataResult dataResult) {
                // Only a non-null result with code 200 counts as success. Otherwise the message is
                // the result's data cast to String, or "" when there is no result.
                if (dataResult == null || dataResult.getCode() != 200) {
                    String message = dataResult == null ? "" : (String) dataResult.getData();
                    reportSdkEvent(context, false, message);
                    return;
                }
                String channel = ChannelInfoManager.getInstance().getChannel();
                // On success, the current channel is used as the event message.
                reportSdkEvent(context, true, channel);
            }
        }, new DataParser() {

            @Override
            public DataResult parseData(JSONObject object) throws JSONException {
                // A null result from here reaches onDataLoadSucceeded as null, which it treats as
                // a failure.
                if (object == null) {
                    return null;
                }
                DataResult result = new DataResult();
                // Fields absent from the JSON leave the DataResult's data or code unset.
                if (object.has(StringDecoder.decode(new byte[] {}, 134))) {
                    result.setData(object.getString(StringDecoder2.decodeAndDecrypt(new byte[] {}, 201)));
                }
                if (object.has(StringDecoder2.decodeAndDecrypt(new byte[] {}, 36))) {
                    result.setCode(object.getInt(StringDecoder.decode(new byte[] {}, 153)));
                }
                return result;
            }
        });
    }
}

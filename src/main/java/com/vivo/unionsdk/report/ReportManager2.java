/*
 * Builds the parameter map for an analytics report and passes it to DataLoader for sending. A
 * process-wide singleton holds the application context, a UUID that is created lazily and
 * persisted, and a Handler on a background thread of its own. report calls fillReportParams, which
 * stamps the caller's map with the device model, UUID, times, app and SDK versions, the type and
 * app identifiers, and ends with addDeviceIds. addDeviceIds appends device identifiers unless the
 * map holds a skipped value or lacks a required IMEI. DataLoader.load then receives one of two
 * request targets, chosen by type.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.account.StartupManager;
import com.vivo.unionsdk.cache.ConfigStore;
import com.vivo.unionsdk.cache.SupplierIdInfo;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ReportManager2 {

    // Values for which no device ids are added to the report
    private final static List<String> skipValues = new ArrayList<String>() {
        {
            add(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 219));
            add(StringDecoder.decode(new byte[] {  }, 200));
            add(StringDecoder.decode(new byte[] {  }, 240));
            add(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 72));
            add(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 81));
            add(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 170));
            add(StringDecoder.decode(new byte[] {  }, 110));
            add(StringDecoder.decode(new byte[] {  }, 222));
            add(StringDecoder.decode(new byte[] {  }, 5));
            add(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 67));
            add(StringDecoder.decode(new byte[] {  }, 207));
            add(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 48));
        }
    };

    private Context appContext;
    /**
     * Created once under the class lock in getInstance and kept for the life of the process.
     */
    private static ReportManager2 instance;
    /**
     * In-memory copy of the persisted UUID; empty until the first getUuid call.
     */
    private String cachedUuid;

    private Handler handler;

    private ReportManager2(Context context) {
        this.appContext = context;
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive; the thread is never quit here.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[] {  }, 156));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; only the first
     * caller's context is used, reduced to the application context so no Activity is retained.
     */
    public static synchronized ReportManager2 getInstance(Context context) {
        if (null == instance) {
            instance = new ReportManager2(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Lets callers post work onto this object's background thread instead of the calling thread.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Arguments shift position on the way down: name becomes the method argument, packageName
     * becomes appId and plugId becomes source; type 0 selects the first request target and any
     * other value selects the second.
     */
    public static void report(final HashMap<String, String> params, Context context, int type, String name, final String packageName, String plugId, boolean isPlugin) {
        fillReportParams(params, context, type, name, packageName, plugId, isPlugin);
        DataLoader.load(type == 0 ? StringDecoder.decode(new byte[] {  }, 190) : StringDecoder2.decodeAndDecrypt(new byte[] {  }, 114), params, null, null);
    }

    /**
     * Lookup order is the memory copy, then UuidStore, then a new random UUID that is written back
     * to UuidStore, so later process starts reuse the same value.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(cachedUuid)) {
            cachedUuid = UuidStore.getInstance(appContext).getUuid();
            if (TextUtils.isEmpty(cachedUuid)) {
                cachedUuid = UUID.randomUUID().toString();
                UuidStore.getInstance(appContext).setUuid(cachedUuid);
            }

        }
        return cachedUuid;
    }

    private static void fillReportParams(HashMap<String, String> params, Context context, int type, String method, String appId, String source, boolean isPlugin) {
        if (params == null) {
            params = new HashMap<>();
        }
        String realAppId = appId;
        String realPackageName = source;
        // With no appId, the method argument is looked up as a plugin package; a hit replaces both
        // app id and source, while a miss takes the current package as app id and keeps the given
        // source.
        if (TextUtils.isEmpty(realAppId)) {
            PayParams payParams = PluginManager.getInstance().getPluginByPackage(method);
            if (payParams != null) {
                realAppId = payParams.getPreferredId();
                realPackageName = payParams.getSourceId();
            } else {
                realAppId = PluginManager.getInstance().getCurrentPackage();
            }
        }

        String mobileType = Device.getProductName();
        params.put(StringDecoder.decode(new byte[] {  }, 228), mobileType);
        // Goes through the singleton, so the first report also creates it from this context.
        String informationID = ReportManager2.getInstance(context).getUuid();
        params.put(StringDecoder.decode(new byte[] {  }, 72), informationID);
        String informationTime = String.valueOf(System.currentTimeMillis());
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 193), informationTime);
        String UTCTime = StringDecoder2.decodeAndDecrypt(new byte[] {  }, 234);
        // Date.toString formats in the default time zone; any Throwable is only logged, so this
        // key is left out while the rest of the map is still filled.
        try {
            params.put(UTCTime, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable throwable) {
            String messgage = throwable.toString();
            LOG.i(StringDecoder.decode(new byte[] {  }, 136), messgage);
        }
        String packageVersionName = Helpers.formatPackageVersion(context);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 229), packageVersionName);
        String type_value = String.valueOf(type);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 90), type_value);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 240), method);
        params.put(StringDecoder.decode(new byte[] {  }, 15), StringDecoder2.decodeAndDecrypt(new byte[] {  }, 209));
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 109), realAppId);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 52), realPackageName);
        // The version code is added only while StartupManager is enabled; the "" prefix turns the
        // returned value into a string.
        if (StartupManager.getInstance().isEnabled()) {
            String versionCode = "" + Helpers.getAppVersionCode(context, StringDecoder2.decodeAndDecrypt(new byte[] {  }, 166));
            params.put(StringDecoder.decode(new byte[] {  }, 164), versionCode);
        }
        String  SystemVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(new byte[] {  }, 215), SystemVersion);
        // The report value is a fixed prefix followed by the dynamic client's version.
        String spdkversion = StringDecoder2.decodeAndDecrypt(new byte[] {  }, 138) + DynamicClientManager.getInstance().getVersion();
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 133), spdkversion);
        // The channel is reported only for plugin calls.
        if (isPlugin) {
            String channel = ChannelInfoManager.getInstance().getChannel();
            params.put(StringDecoder.decode(new byte[] {  }, 114), channel);
        }
        // Runs last because its checks read keys that the caller or the steps above have already
        // placed in the map.
        addDeviceIds(params, context);
    }

    /**
     * Public so that other report paths can attach the same identifiers to a map of their own.
     */
    public static void addDeviceIds(HashMap<String, String> params, Context context) {
        String preferredImplName = params.get(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 14));
        // An absent or empty value never matches, so only a listed non-empty value stops the
        // method before any id is added.
        if (!TextUtils.isEmpty(preferredImplName) && skipValues.contains(preferredImplName)) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 1), StringDecoder2.decodeAndDecrypt(new byte[] {  }, 125));
            return;
        }
        String imei = params.get(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 159));
        // For these two values, a report is sent without device ids unless the map already carries
        // an IMEI.
        if ((TextUtils.equals(preferredImplName, StringDecoder.decode(new byte[] {  }, 31)) || TextUtils.equals(preferredImplName, StringDecoder2.decodeAndDecrypt(new byte[] {  }, 77))) && TextUtils.isEmpty(imei)) {
            LOG.i(StringDecoder.decode(new byte[] {  }, 202), StringDecoder2.decodeAndDecrypt(new byte[] {  }, 83));
            return;
        }

        // Identifier lookup runs only on API 28 and above; below that, this block adds nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IdInfo idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                String oaid = idInfo.getVaid();
                params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 128), oaid);

                SupplierIdInfo supplierIdInfo = null;
                if (idInfo instanceof SupplierIdInfo) {
                    supplierIdInfo = (SupplierIdInfo) idInfo;
                }

                // A supplier id exists only when the returned IdInfo is a SupplierIdInfo;
                // otherwise, or when that id is empty, the value stored in ConfigStore is used,
                // defaulting to "".
                String cuId = null != supplierIdInfo ? supplierIdInfo.getSupplierId() : "";
                if (TextUtils.isEmpty(cuId)) {
                    cuId = new ConfigStore(context).get(StringDecoder.decode(new byte[] {  }, 255), "");
                }
                params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 72), cuId);
            } else {
                // When no ids can be obtained, both keys are still sent with empty values.
                params.put(StringDecoder.decode(new byte[] {  }, 219), "");
                params.put(StringDecoder.decode(new byte[] {  }, 196), "");
            }
        }

        if (context != null) {
            boolean enableDeviceImei = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 110), false);
            // The IMEI is read only when the preference flag is set (default false) and the device
            // runs below Android 10, where reading that identifier is restricted for ordinary
            // apps.
            if (enableDeviceImei && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                String imeiValue = Device.getImei(context);
                params.put(StringDecoder2.decodeAndDecrypt(new byte[] {  }, 221), imeiValue);
            }
        }
    }
}

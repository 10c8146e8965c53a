/*
 * Builds the parameter map for device and app reports and sends it through DataLoader. report()
 * fills the caller's map via fillParams(), which resolves the app id and key, adds device,
 * version, time and optional channel fields, then calls fillDeviceIds() for the advertising ids
 * and, when allowed, the IMEI. A lazily created singleton owns the persisted UUID and a background
 * Handler. The UUID is cached in memory after its first read or creation.
 */
package com.vivo.unionsdk.deviceinfo;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cache.OaidInfo;
import com.vivo.unionsdk.cache.PreferenceStore;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.control.SwitchConfig;
import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.dynamic.client.internal.ClientInfo;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ReportInfoBuilder {
    /**
     * Values that, when found under the checked key in fillDeviceIds(), make it add no device ids
     * at all.
     */
    private static final List<String> IGNORED_VALUES = new ArrayList<String>() {
        {
            add(XorDecoder.decode(new byte[]{}, 193));
            add(XorDecoder.decode(new byte[]{}, 252));
            add(XorDecoder.decode(new byte[]{}, 199));
            add(StringDecryptor.decryptString(new byte[]{}, 180));
            add(XorDecoder.decode(new byte[]{}, 3));
            add(StringDecryptor.decryptString(new byte[]{}, 139));
            add(XorDecoder.decode(new byte[]{}, 39));
            add(StringDecryptor.decryptString(new byte[]{}, 52));
            add(XorDecoder.decode(new byte[]{}, 222));
            add(XorDecoder.decode(new byte[]{}, 208));
            add(XorDecoder.decode(new byte[]{}, 100));
            add(XorDecoder.decode(new byte[]{}, 126));
        }
    };
    private static ReportInfoBuilder instance;
    private String uuid;
    private Context context;
    private Handler handler;

    /**
     * Starts a dedicated HandlerThread before binding the Handler, because getLooper() needs a
     * running thread; work posted to getHandler() runs off the caller's thread.
     */
    private ReportInfoBuilder(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread(XorDecoder.decode(new byte[]{}, 55));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so concurrent first calls create one instance; it keeps the application
     * context, so the singleton holds no shorter-lived context.
     */
    public static synchronized ReportInfoBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new ReportInfoBuilder(context.getApplicationContext());
        }
        return instance;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * The map is filled in place before loading, so the caller's map also holds every added field
     * afterwards; type 0 picks one target, any other value the other.
     */
    public static void report(HashMap<String, String> params, Context context, int type, String packageName, String appId, String appKey, boolean withChannel) {
        fillParams(params, context, type, packageName, appId, appKey, withChannel);
        DataLoader.load(type == 0 ? XorDecoder.decode(new byte[]{}, 187) : XorDecoder.decode(new byte[]{}, 159), params, null, null);
    }

    /**
     * Reads the stored UUID once and caches it; only when none is stored does it create a random
     * one and save it, so the same value is reused across runs.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            String storedUuid = ChannelStore.getInstance(this.context).getUuid();
            this.uuid = storedUuid;
            if (TextUtils.isEmpty(storedUuid)) {
                this.uuid = UUID.randomUUID().toString();
                ChannelStore.getInstance(this.context).saveUuid(this.uuid);
            }
        }
        return this.uuid;
    }

    /**
     * If appId is empty, the id and key come from the plugin entry for packageName; when no entry
     * exists only the default app id is set and appKey keeps the passed value.
     */
    private static void fillParams(HashMap<String, String> params, Context context, int type, String packageName, String appId, String appKey, boolean withChannel) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (TextUtils.isEmpty(appId)) {
            PluginInfo pluginInfo = PluginCache.getInstance().getEntryForPackage(packageName);
            if (pluginInfo != null) {
                appId = pluginInfo.getAppId();
                appKey = pluginInfo.getAppKey();
            } else {
                appId = PluginCache.getInstance().getDefaultAppId();
            }
        }
        String productName = Device.getProductName();
        params.put(XorDecoder.decode(new byte[]{}, 137), productName);
        params.put(XorDecoder.decode(new byte[]{}, 95), getInstance(context).getUuid());
        params.put(XorDecoder.decode(new byte[]{}, 65), String.valueOf(System.currentTimeMillis()));
        // Date formatting sits in its own try so that a failure here is logged and the remaining
        // fields are still added.
        try {
            params.put(StringDecryptor.decryptString(new byte[]{}, 66), String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 219), e.toString());
        }
        String formatPackageVersion = Helpers.formatPackageVersion(context);
        params.put(StringDecryptor.decryptString(new byte[]{}, 163), formatPackageVersion);
        params.put(XorDecoder.decode(new byte[]{}, 86), String.valueOf(type));
        params.put(StringDecryptor.decryptString(new byte[]{}, 23), packageName);
        params.put(StringDecryptor.decryptString(new byte[]{}, 145), StringDecryptor.decryptString(new byte[]{}, 134));
        params.put(StringDecryptor.decryptString(new byte[]{}, 168), appId);
        params.put(StringDecryptor.decryptString(new byte[]{}, 7), appKey);
        // The app version code is added only while the switch is enabled; otherwise that key is
        // left out entirely.
        if (SwitchConfig.getInstance().isEnabled()) {
            String appVersionCode = "" + Helpers.getAppVersionCode(context, XorDecoder.decode(new byte[]{}, 20));
            params.put(StringDecryptor.decryptString(new byte[]{}, 195), appVersionCode);
        }
        params.put(XorDecoder.decode(new byte[]{}, 8), String.valueOf(Build.VERSION.SDK_INT));
        params.put(StringDecryptor.decryptString(new byte[]{}, 194), StringDecryptor.decryptString(new byte[]{}, 185) + ClientInfo.getInstance().getVersion());
        // Channel info is optional so callers can leave it out of a report.
        if (withChannel) {
            params.put(XorDecoder.decode(new byte[]{}, 108), ChannelInfoManager.getInstance().getChannelInfo());
        }
        fillDeviceIds(params, context);
    }

    /**
     * Reads one value from the map to decide whether ids may be added at all: an ignored value
     * stops at once, and either of two other values stops when the second checked value is empty.
     */
    public static void fillDeviceIds(HashMap<String, String> params, Context context) {
        String str = params.get(XorDecoder.decode(new byte[]{}, 89));
        if (!TextUtils.isEmpty(str) && IGNORED_VALUES.contains(str)) {
            LOG.i(XorDecoder.decode(new byte[]{}, 27), XorDecoder.decode(new byte[]{}, 243));
            return;
        }
        String value = params.get(XorDecoder.decode(new byte[]{}, 202));
        if (TextUtils.equals(str, StringDecryptor.decryptString(new byte[]{}, 113)) || TextUtils.equals(str, XorDecoder.decode(new byte[]{}, 82))) {
            if (TextUtils.isEmpty(value)) {
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 231), StringDecryptor.decryptString(new byte[]{}, 207));
                return;
            }
        }
        // Ids are read only on API 28 and above; below that no id keys are added by this branch.
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(context);
            if (deviceAvalidIds != null) {
                String vaid = deviceAvalidIds.getVaid();
                params.put(XorDecoder.decode(new byte[]{}, 3), vaid);
                // The OAID is read only when the id object is an OaidInfo; when that yields an
                // empty value the stored preference value is used, defaulting to an empty string.
                String oaid = deviceAvalidIds instanceof OaidInfo ? ((OaidInfo) deviceAvalidIds).getOaid() : "";
                if (TextUtils.isEmpty(oaid)) {
                    oaid = new PreferenceStore(context).getString(XorDecoder.decode(new byte[]{}, 79), "");
                }
                params.put(XorDecoder.decode(new byte[]{}, 41), oaid);
            } else {
                params.put(XorDecoder.decode(new byte[]{}, 215), "");
                params.put(XorDecoder.decode(new byte[]{}, 14), "");
            }
        }
        // The IMEI is added only when a context exists, the preference flag is true, and the
        // device runs below API 29.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(XorDecoder.decode(new byte[]{}, 2), false) && Build.VERSION.SDK_INT < 29) {
            params.put(StringDecryptor.decryptString(new byte[]{}, 204), Device.getImei(context));
        }
    }

}

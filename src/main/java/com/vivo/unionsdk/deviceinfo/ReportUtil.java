/*
 * Builds key/value reports and hands them to ReportInfoBuilder.report, which does the sending.
 * reportParams turns a type plus positional values into a map with numbered keys.
 * reportWithDefaults fills in the app's identity from PluginCache and SdkController, while the
 * other report overloads pass caller-supplied identity straight through. reportPayInfo posts
 * payment details through DataLoader, and both of its callbacks feed back into reportResult, which
 * files a second report saying whether that post succeeded.
 */
package com.vivo.unionsdk.deviceinfo;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.SdkStrings;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.data.DataLoadListener;
import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.data.DataParser;
import com.vivo.unionsdk.data.LoadError;
import com.vivo.unionsdk.data.ParsedData;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtil {
    public static void reportResult(Context context, boolean success, String channelId) {
        sendResult(context, success, channelId);
    }

    /**
     * Collects four positional values for reportParams: the host app's version name, a success or
     * failure code, the caller's result text and the current connection type. If the version
     * lookup throws, nothing is reported at all. Exceptions from the report itself are swallowed,
     * so a failing report never reaches the callback that called reportResult.
     */
    private static void sendResult(final Context context, boolean success, String result) {
        String type = XorDecoder.decode(new byte[]{}, 70);
        String version;
        try {
            version = Helpers.getAppVersionName(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        String code = success ? XorDecoder.decode(new byte[]{}, 153) : StringDecryptor.decryptString(new byte[]{}, 244);
        try {
            reportParams(context, type, new String[]{version, code, result, NetworkUnit.getConnectionType(context)});
        } catch (Exception e) {
            // failures are ignored
        }
    }

    public static void clearCookies(Context context) {
        ReportInfoBuilder.getInstance(context);
    }

    /**
     * Does nothing when the type is empty or the context is null. The type goes under its own key,
     * and each value goes under a fixed prefix followed by its 1-based position.
     */
    public static void reportParams(Context context, String type, String... params) {
        if (!TextUtils.isEmpty(type) && context != null) {
            HashMap<String, String> map = new HashMap();
            map.put(StringDecryptor.decryptString(new byte[]{}, 68), type);
            // Positions start at 1 and index params[i - 1]. For params {a, b}, i=1 stores a under
            // prefix+"1" and i=2 stores b under prefix+"2"; an empty array adds only the type.
            for (int i = 1; i <= params.length; i++) {
                map.put(StringDecryptor.decryptString(new byte[]{}, 26) + i, params[i - 1]);
            }
            reportWithDefaults(map, context);
        }
    }

    /**
     * When PluginCache has no entry for this package, the title and plugin name are passed on as
     * null. The app type comes from SdkController for the same package, and enableCurrentUrl is
     * always true.
     */
    public static void reportWithDefaults(HashMap<String, String> params, Context context) {
        String packageName = context.getPackageName();
        PluginInfo info = PluginCache.getInstance().getEntryForPackage(packageName);
        String name = null;
        String title = null;
        if (info != null) {
            title = info.getDisplayName();
            name = info.getPluginName();
        }
        reportFull(params, context, SdkController.getAppTypeFor(context, packageName), packageName, title, name, true);
    }

    /**
     * Goes through reportWithFlag, so the entry id sent is null while enableCurrentUrl stays true.
     */
    public static void reportWithSource(HashMap<String, String> params, Context context, int appType, String packageName, String appDeclaredTitle) {
        reportWithFlag(params, context, appType, packageName, appDeclaredTitle, true);
    }

    public static void reportWithSourceAndExtra(HashMap<String, String> params, Context context, int appType, String packageName, String appDeclaredTitle, String entryId) {
        reportFull(params, context, appType, packageName, appDeclaredTitle, entryId, true);
    }

    /**
     * The only difference from reportFull is that the entry id here is always null.
     */
    public static void reportWithFlag(HashMap<String, String> params, Context context, int appType, String packageName, String appDeclaredTitle, boolean enableCurrentUrl) {
        ReportInfoBuilder.report(params, context, appType, packageName, appDeclaredTitle, null, enableCurrentUrl);
    }

    public static void reportFull(HashMap<String, String> params, Context context, int appType, String packageName, String appDeclaredTitle, String entryId, boolean enableCurrentUrl) {
        ReportInfoBuilder.report(params, context, appType, packageName, appDeclaredTitle, entryId, enableCurrentUrl);
    }

    /**
     * vivoPayInfo must not be null, because getAppId is called on it unconditionally. Device ids,
     * model, app id and channel are always sent. The two order numbers are added only when they
     * are non-empty.
     */
    public static void reportPayInfo(final Context context, VivoPayInfo vivoPayInfo) {
        HashMap<String, String> params = new HashMap();
        ReportInfoBuilder.fillDeviceIds(params, context);
        String model = Device.getProductName();
        params.put(XorDecoder.decode(new byte[]{}, 73), model);
        params.put(StringDecryptor.decryptString(new byte[]{}, 113), XorDecoder.decode(new byte[]{}, 251));
        String appId = vivoPayInfo.getAppId();
        params.put(XorDecoder.decode(new byte[]{}, 213), appId);
        if (!TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            String orderNumber = vivoPayInfo.getTransNo();
            params.put(StringDecryptor.decryptString(new byte[]{}, 245), orderNumber);
        }
        if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            String thirdOrderNumber = vivoPayInfo.getCpOrderNo();
            params.put(StringDecryptor.decryptString(new byte[]{}, 68), thirdOrderNumber);
        }
        String channel = ChannelInfoManager.getInstance().getChannel();
        params.put(XorDecoder.decode(new byte[]{}, 84), channel);
        params.put(StringDecryptor.decryptString(new byte[]{}, 34), XorDecoder.decode(new byte[]{}, 71));
        // The load is judged through the parser below. A success report is filed only when a
        // parsed result carries code 200, and it uses the current channel as its text. Any other
        // outcome is reported as a failure, carrying the server's data text, an empty string when
        // nothing was parsed, or the load error's message.
        DataLoader.load(SdkStrings.reportUrl, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(ParsedData parsedData) {
                if (parsedData == null || parsedData.getCode() != 200) {
                    String msg;
                    if (parsedData == null) {
                        msg = "";
                    } else {
                        // The cast holds because the parser only ever stores a JSON string through
                        // setData; if the response had no data field, this is null.
                        msg = (String) parsedData.getData();
                    }
                    ReportUtil.reportResult(context, false, msg);
                    return;
                }
                ReportUtil.reportResult(context, true, ChannelInfoManager.getInstance().getChannel());
            }

            @Override
            public void onDataLoadFailed(LoadError loadError) {
                ReportUtil.reportResult(context, false, loadError.getMessage());
            }
        }, new DataParser() {
            @Override
            public ParsedData parseData(JSONObject response) throws JSONException {
                // A null response yields null, which the success callback treats as a failure with
                // an empty message. The data and code fields are filled only when their keys are
                // present.
                if (response == null) {
                    return null;
                }
                ParsedData data = new ParsedData();
                if (response.has(XorDecoder.decode(new byte[]{}, 162))) {
                    data.setData(response.getString(StringDecryptor.decryptString(new byte[]{}, 16)));
                }
                if (response.has(StringDecryptor.decryptString(new byte[]{}, 58))) {
                    data.setCode(response.getInt(StringDecryptor.decryptString(new byte[]{}, 198)));
                }
                return data;
            }
        });
    }

    public static void reportNothing(Context context, String message) {
    }
}

/*
 * Moves identity and device data between the WebView CookieManager and the SDK. fillCookies reads
 * two values from the cookies already set for a trusted URL, builds a signed map of device ids,
 * model and a boot-relative timestamp, and writes each entry back as its own cookie.
 * reportDeviceInfo adds platform, package, channel and app fields and writes them to a fixed
 * domain. parseUserInfo and parseOrderInfo read existing cookies into a PaySession or a
 * PluginInfo. Cookie reading always splits the header into pairs and keeps only pairs that split
 * into exactly two parts.
 */
package com.vivo.unionsdk.security;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.SdkStrings;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cache.OaidInfo;
import com.vivo.unionsdk.pay.PaySession;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class WebCookieHelper {
    /**
     * Returns false without writing anything for a null context, an untrusted URL, or a URL with
     * no cookies. Otherwise it always writes and returns true, even when neither key is found, in
     * which case both values stay empty strings.
     */
    public static boolean fillCookies(Context context, String url) {
        if (context == null || !UrlHostMatcher.isTrustedUrl(url)) {
            return false;
        }

        String cookieStr = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookieStr)) {
            return false;
        }

        String[] split = cookieStr.split(StringDecryptor.decryptString(new byte[]{},101));
        String openId = "";
        String token = "";
        for (String pair : split) {
            if (!TextUtils.isEmpty(pair)) {
                String[] kv = pair.split(XorDecoder.decode(new byte[]{},216));
                // A pair holding the separator more than once splits into more than two parts and
                // is skipped. Only the key is trimmed, and a later matching pair overwrites an
                // earlier one.
                if (kv.length == 2) {
                    if (TextUtils.equals(kv[0].trim(), XorDecoder.decode(new byte[]{},119))) {
                        openId = kv[1];
                    } else if (TextUtils.equals(kv[0].trim(), StringDecryptor.decryptString(new byte[]{},27))) {
                        token = kv[1];
                    }
                }
            }
        }

        // When the URL contains this marker, the cookies are written to a fixed replacement URL
        // instead of the requested one.
        if (url.contains(StringDecryptor.decryptString(new byte[]{},153))) {
            url = StringDecryptor.decryptString(new byte[]{},137);
        }

        // Build common parameters
        HashMap<String, String> params = buildCommonParams(context, openId, token);
        writeCookies(url, params);
        return true;
    }

    /**
     * Returns early under the same context and URL checks as fillCookies. When fillCookies
     * succeeds, it has already written the common fields itself, so this map starts empty and gets
     * only the fields added below. Otherwise the common fields are built here with a null open id
     * and token.
     */
    public static void reportDeviceInfo(Context context, String url) {
        if (context == null || !UrlHostMatcher.isTrustedUrl(url)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        boolean hasCookie = fillCookies(context, url);
        if (!hasCookie) {
            params = buildCommonParams(context, null, null);
        }

        String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        params.put(XorDecoder.decode(new byte[]{},139), apiLevel);

        String androidVersion = Build.VERSION.RELEASE;
        params.put(StringDecryptor.decryptString(new byte[]{},164), androidVersion);

        String pkgName = context.getPackageName();
        params.put(StringDecryptor.decryptString(new byte[]{},208), pkgName);

        // The app id is copied only when the URL contains the marker and its query map holds the
        // key; a URL with no query leaves it out.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecryptor.decryptString(new byte[]{},28))) {
            Map<String, String> urlParams = UrlHelpers.getUriQueryMap(url);
            if (urlParams != null && urlParams.containsKey(StringDecryptor.decryptString(new byte[]{},193))) {
                String appId = urlParams.get(XorDecoder.decode(new byte[]{},44));
                params.put(XorDecoder.decode(new byte[]{},36), appId);
            }
        }

        // This field is always the string "0".
        String servCreate = String.valueOf(0);
        params.put(XorDecoder.decode(new byte[]{},204), servCreate);

        String pkgVersion = Helpers.formatPackageVersion(context);
        params.put(XorDecoder.decode(new byte[]{},102), pkgVersion);

        String channel = ChannelInfoManager.getInstance().getChannel();
        params.put(StringDecryptor.decryptString(new byte[]{},213), channel);

        String actionValue = Helpers.isVivoMobile() ? StringDecryptor.decryptString(new byte[]{},206) : XorDecoder.decode(new byte[]{},147);
        params.put(StringDecryptor.decryptString(new byte[]{},192), actionValue);

        String isFore = StringDecryptor.decryptString(new byte[]{},204);
        params.put(StringDecryptor.decryptString(new byte[]{},113), isFore);

        // Everything is written to a fixed domain rather than the URL that was passed in.
        writeCookies(StringDecryptor.decryptString(new byte[]{},72), params);
    }

    /**
     * Keys missing from the cookie give null fields. A URL with no cookies gives a PaySession with
     * all three fields null.
     */
    public static PaySession parseUserInfo(String url) {
        Map<String, String> cookieMap = parseCookie(url);
        String orderNumber = cookieMap.get(XorDecoder.decode(new byte[]{},28));
        String thirdNumber = cookieMap.get(StringDecryptor.decryptString(new byte[]{},99));
        String reservedInfo = cookieMap.get(StringDecryptor.decryptString(new byte[]{},175));
        return new PaySession(orderNumber, thirdNumber, reservedInfo);
    }

    public static PluginInfo parseOrderInfo(String url) {
        Map<String, String> cookieMap = parseCookie(url);
        String adId = cookieMap.get(StringDecryptor.decryptString(new byte[]{},84));
        String ext = cookieMap.get(XorDecoder.decode(new byte[]{},9));
        String appName = cookieMap.get(StringDecryptor.decryptString(new byte[]{},148));
        String desc = cookieMap.get(XorDecoder.decode(new byte[]{},156));
        String title = cookieMap.get(XorDecoder.decode(new byte[]{},245));

        // Builds a debug line joining appName, ext, desc and adId with fixed separators. A missing
        // value is appended as the text "null".
        StringBuilder exported = new StringBuilder(XorDecoder.decode(new byte[]{},200));
        exported.append(appName).append(XorDecoder.decode(new byte[]{},196)).append(ext)
                .append(StringDecryptor.decryptString(new byte[]{},54)).append(desc)
                .append(XorDecoder.decode(new byte[]{},18)).append(adId);
        LOG.d(StringDecryptor.decryptString(new byte[]{},165), exported.toString());

        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.setDesc(desc);
        pluginInfo.setAppName(appName);
        pluginInfo.setExt(ext);
        pluginInfo.setAdId(adId);

        // The title is set only when it differs from appName. TextUtils.equals treats two nulls as
        // equal, so when both are missing the title stays unset.
        if (!TextUtils.equals(title, appName)) {
            pluginInfo.setTitle(title);
        }

        return pluginInfo;
    }

    /**
     * The signature is computed last, over every field put before it, including the device ids,
     * and is then stored under its own key. Fields a caller adds afterwards, as reportDeviceInfo
     * does, are not covered by it. The timestamp is SystemClock.elapsedRealtime, which counts
     * milliseconds since boot rather than wall-clock time.
     */
    private static HashMap<String, String> buildCommonParams(Context context, String openId, String token) {
        HashMap<String, String> params = new HashMap();
        putDeviceIds(params, context);

        String encoded = SdkStrings.encode(Device.getProductName());
        params.put(XorDecoder.decode(new byte[]{},146), encoded);

        encoded = SdkStrings.encode(token);
        params.put(XorDecoder.decode(new byte[]{},2), encoded);

        encoded = SdkStrings.encode(openId);
        params.put(StringDecryptor.decryptString(new byte[]{},200), encoded);

        encoded = SdkStrings.encode(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecryptor.decryptString(new byte[]{},203), encoded);

        encoded = ParamSigner.buildSignedQuery(context, params);
        params.put(StringDecryptor.decryptString(new byte[]{},20), encoded);

        return params;
    }

    /**
     * Never returns null: an absent or empty cookie header gives an empty map. Duplicate keys keep
     * the last value seen.
     */
    private static Map<String, String> parseCookie(String url) {
        String raw = CookieManager.getInstance().getCookie(url);
        Map<String, String> result = new HashMap<>();

        if (TextUtils.isEmpty(raw)) {
            return result;
        }

        String[] pairs = raw.split(XorDecoder.decode(new byte[]{},113));
        for (String pair : pairs) {
            if (!TextUtils.isEmpty(pair)) {
                String[] kv = pair.split(StringDecryptor.decryptString(new byte[]{},70));
                if (kv.length == 2) {
                    result.put(kv[0].trim(), kv[1]);
                }
            }
        }

        return result;
    }

    /**
     * Ids are added only on API 28 and above. An OaidInfo contributes its encoded oaid, while
     * another IdInfo type gets an empty value under a different key. The vaid is added whenever an
     * IdInfo is returned. With no IdInfo, two keys get empty values. The IMEI is added only when a
     * stored boolean preference is true and the API level is below 29.
     */
    private static void putDeviceIds(HashMap<String, String> params, Context ctx) {
        if (Build.VERSION.SDK_INT >= 28) {
            IdInfo idInfo = Device.getDeviceAvalidIds(ctx);
            if (idInfo != null) {
                if (idInfo instanceof OaidInfo) {
                    String oaid = SdkStrings.encode(((OaidInfo) idInfo).getOaid());
                    params.put(XorDecoder.decode(new byte[]{},87), oaid);
                } else {
                    params.put(StringDecryptor.decryptString(new byte[]{},203), "");
                }

                String vaid = SdkStrings.encode(idInfo.getVaid());
                params.put(XorDecoder.decode(new byte[]{},98), vaid);
            } else {
                params.put(XorDecoder.decode(new byte[]{},63), "");
                params.put(StringDecryptor.decryptString(new byte[]{},41), "");
            }
        }

        if (ctx != null && PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(StringDecryptor.decryptString(new byte[]{},81), false)
                && Build.VERSION.SDK_INT < 29) {
            String imei = SdkStrings.encode(Device.getImei(ctx));
            params.put(XorDecoder.decode(new byte[]{},1), imei);
        }
    }

    /**
     * Does nothing for a null domain or a null or empty map. Cookie acceptance is switched on
     * first so that the setCookie calls take effect. Each entry is set as its own cookie string:
     * key, separator, value and a fixed suffix.
     */
    private static void writeCookies(String domain, Map<String, String> cookies) {
        if (domain == null || cookies == null || cookies.size() <= 0) {
            return;
        }

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String cookieStr = key + StringDecryptor.decryptString(new byte[]{},119) + value + StringDecryptor.decryptString(new byte[]{},130);
            cm.setCookie(domain, cookieStr);
        }
    }

    /**
     * On API 21 and above, removeAllCookies runs asynchronously with no callback, and flush
     * persists the change. Older levels fall back to the synchronous removeAllCookie.
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cm = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cm.removeAllCookies(null);
            cm.flush();
        } else {
            cm.removeAllCookie();
        }
    }

    /**
     * Returns the raw cookie header for the URL, or null when CookieManager holds none.
     */
    public static String getCookie2(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}

/*
 * Connects Android WebView cookies with SDK data in both directions. Reading goes through
 * CookieManager: the cookie string is split into key/value pairs, and chosen values become
 * LoginInfo or PayParams objects. Writing builds a map of encoded device identifiers, the model,
 * an elapsed-time value and a UrlSigner signature, then stores each entry as its own cookie for
 * one domain. reportPageView and reportFromCookie act only on URIs that UrlWhitelist allows.
 * reportPageView calls reportFromCookie first, and its result decides whether the common
 * parameters are written on their own or merged into the page-view cookies.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.cache.SupplierIdInfo;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.pay.LoginInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class CookieHelper {

    /**
     * Returns false without writing anything when the context is null, the URI is not allowed, or
     * no cookie exists for it. Otherwise it writes the common parameters and returns true, even if
     * neither wanted key was found, in which case both values stay empty strings.
     */
    public static boolean reportFromCookie(Context context, String uri) {
        String preAddress;
        if (context == null || !UrlWhitelist.isAllowed(uri)) {
            return false;
        }
        String url = CookieManager.getInstance().getCookie(uri);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String session = "";
        String member = "";
        // Only items that split into exactly two parts are used, so a value that itself contains
        // the pair separator is dropped. If a key appears twice, the later item wins.
        for (String cookie : url.split(StringDecoder2.decodeAndDecrypt(new byte[] {}, 219))) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] list = cookie.split(StringDecoder2.decodeAndDecrypt(new byte[] {}, 24));
                if (list.length == 2) {
                    String key = list[0].trim();
                    if (TextUtils.equals(key, StringDecoder.decode(new byte[] {}, 125))) {
                        session = list[1];
                    } else if (TextUtils.equals(key, StringDecoder.decode(new byte[] {}, 32))) {
                        member = list[1];
                    }
                }
            }
        }
        // When the URI contains a given substring, the cookies go to a fixed address instead of
        // the URI itself.
        if (uri.contains(StringDecoder2.decodeAndDecrypt(new byte[] {}, 99))) {
            preAddress = StringDecoder.decode(new byte[] {}, 32);
        } else {
            preAddress = uri;
        }
        // The first value fills the openId slot of buildCommonParams and the second fills its
        // sessionKey slot.
        setCookies(preAddress, buildCommonParams(context, session, member));
        return true;
    }

    public static void reportPageView(Context context, String uri) {
        if (context == null || !UrlWhitelist.isAllowed(uri)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // When the cookie-based report succeeded, the common parameters are already written, so
        // this map stays empty and carries only page-view fields. Otherwise the common parameters
        // are built with null openId and session key and sent along with them.
        if (!reportFromCookie(context, uri)) {
            params = buildCommonParams(context, null, null);
        }
        String sdkVer = String.valueOf(Build.VERSION.SDK_INT);
        String sysVer = Build.VERSION.RELEASE;
        String pkg = context.getPackageName();
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 177), sdkVer);
        params.put(StringDecoder.decode(new byte[] {}, 64), sysVer);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 39), pkg);
        // Adds an entry from the URI's query map only when the URI contains a given substring and
        // the parsed map holds a given key.
        if (!TextUtils.isEmpty(uri) && uri.contains(StringDecoder.decode(new byte[] {}, 241))) {
            Map<String, String> map = UrlHelpers.getUriQueryMap(uri);
            if (map != null && map.containsKey(StringDecoder.decode(new byte[] {}, 79))) {
                String referer = map.get(StringDecoder.decode(new byte[] {}, 156));
                params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 126), referer);
            }
        }
        // The client type is always the string "0".
        String clientType = String.valueOf(0);
        String gameVer = Helpers.formatPackageVersion(context);
        String channel = ChannelInfoManager.getInstance().getChannel();
        params.put(StringDecoder.decode(new byte[] {}, 135), clientType);
        params.put(StringDecoder.decode(new byte[] {}, 118), gameVer);
        params.put(StringDecoder.decode(new byte[] {}, 176), channel);
        // Helpers.isVivoMobile() picks which of two constant values is stored.
        String device = Helpers.isVivoMobile() ? StringDecoder2.decodeAndDecrypt(new byte[] {}, 87) : StringDecoder2.decodeAndDecrypt(new byte[] {}, 28);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 50), device);
        String apkVer = StringDecoder.decode(new byte[] {}, 88);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 188), apkVer);
        // All page-view entries go to one fixed domain, unlike reportFromCookie, which may write
        // to the URI itself.
        setCookies(StringDecoder2.decodeAndDecrypt(new byte[] {}, 141), params);
    }

    /**
     * Keys missing from the cookies become null fields in the LoginInfo, because parseCookie
     * returns an empty map rather than null.
     */
    public static LoginInfo buildLoginInfo(String url) {
        Map<String, String> cookie = parseCookie(url);
        String openId = cookie.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 147));
        String token = cookie.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 166));
        String sessionId = cookie.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 205));
        return new LoginInfo(openId, token, sessionId);
    }

    public static PayParams buildOrderInfo(String uri) {
        Map<String, String> cookie = parseCookie(uri);
        String name = cookie.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 166));
        String title = cookie.get(StringDecoder.decode(new byte[] {}, 23));
        String sourceId = cookie.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 141));
        String path = cookie.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 216));
        String key = cookie.get(StringDecoder.decode(new byte[] {}, 100));
        // The built string only feeds the debug log. Any missing value appears in it as the text
        // "null".
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[] {}, 186));
        builder.append(sourceId);
        builder.append(StringDecoder.decode(new byte[] {}, 170));
        builder.append(title);
        builder.append(StringDecoder2.decodeAndDecrypt(new byte[] {}, 25));
        builder.append(path);
        builder.append(StringDecoder.decode(new byte[] {}, 137));
        builder.append(name);
        LOG.d(StringDecoder.decode(new byte[] {}, 42), builder.toString());
        PayParams params = new PayParams();
        params.setPath(path);
        params.setSourceId(sourceId);
        params.setTitle(title);
        params.setName(name);
        // The key is only kept when it differs from the source id.
        if (!TextUtils.equals(key, sourceId)) {
            params.setKey(key);
        }
        return params;
    }

    /**
     * Each call builds a fresh map. Null openId or sessionKey values are passed to
     * SdkConfig.encodeValue as they are.
     */
    private static HashMap<String, String> buildCommonParams(Context context, String openId, String sessionKey) {
        HashMap<String, String> params = new HashMap<>();
        addDeviceIds(params, context);
        String model = SdkConfig.encodeValue(Device.getProductName());
        String openIdEnc = SdkConfig.encodeValue(openId);
        String skeyEnc = SdkConfig.encodeValue(sessionKey);
        // SystemClock.elapsedRealtime() counts milliseconds since boot, not wall-clock time, so
        // this value restarts after a reboot.
        String timestamp = SdkConfig.encodeValue(String.valueOf(SystemClock.elapsedRealtime()));
        params.put(StringDecoder.decode(new byte[] {}, 223), model);
        params.put(StringDecoder.decode(new byte[] {}, 139), skeyEnc);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 3), openIdEnc);
        params.put(StringDecoder.decode(new byte[] {}, 52), timestamp);
        // Signed over all parameters collected so far.
        String token = UrlSigner.sign(context, params);
        // The token is added after signing, so the signature does not cover the token itself.
        params.put(StringDecoder.decode(new byte[] {}, 176), token);
        return params;
    }

    /**
     * Never returns null: an absent or empty cookie string gives an empty map, so callers can call
     * get() directly.
     */
    private static Map<String, String> parseCookie(String uri) {
        String cookie = CookieManager.getInstance().getCookie(uri);
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return map;
        }
        for (String item : cookie.split(StringDecoder.decode(new byte[] {}, 74))) {
            if (!TextUtils.isEmpty(item)) {
                String[] pair = item.split(StringDecoder2.decodeAndDecrypt(new byte[] {}, 128));
                if (pair.length == 2) {
                    map.put(pair[0].trim(), pair[1]);
                }
            }
        }
        return map;
    }

    // Adds encoded device identifiers; the IMEI only below Android 10 and when enabled in the preferences.
    private static void addDeviceIds(HashMap<String, String> params, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Identifier lookup only runs from API 28 up. Older devices get none of these entries.
        if (sdkInt >= 28) {
            IdInfo idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                // Only a SupplierIdInfo supplies the extra id. Any other IdInfo type gets an
                // empty-string entry instead.
                if (idInfo instanceof SupplierIdInfo) {
                    String id = SdkConfig.encodeValue(((SupplierIdInfo) idInfo).getId());
                    params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 118), id);
                } else {
                    params.put(StringDecoder.decode(new byte[] {}, 39), "");
                }
                String vaid = SdkConfig.encodeValue(idInfo.getVaid());
                params.put(StringDecoder.decode(new byte[] {}, 155), vaid);
            } else {
                // When no IdInfo is available, empty strings are stored so the keys are still
                // present.
                params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 154), "");
                params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 50), "");
            }
        }
        // The preference defaults to false, so the IMEI is only added after something has set it
        // to true.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(StringDecoder.decode(new byte[] {}, 201), false) && sdkInt < 29) {
            String imei = SdkConfig.encodeValue(Device.getImei(context));
            params.put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 145), imei);
        }
    }

    /**
     * Does nothing for a null domain or a null or empty map. Otherwise each map entry becomes a
     * separate setCookie call on the same domain.
     */
    private static void setCookies(String domain, Map<String, String> cookieMap) {
        if (domain == null || cookieMap == null || cookieMap.size() <= 0) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        // This turns on cookie acceptance for the whole app-wide CookieManager, not just for these
        // writes.
        manager.setAcceptCookie(true);
        for (Map.Entry<String, String> e : cookieMap.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            StringBuilder builder = new StringBuilder();
            builder.append(key);
            builder.append(StringDecoder2.decodeAndDecrypt(new byte[] {}, 186));
            builder.append(value);
            builder.append(StringDecoder2.decodeAndDecrypt(new byte[] {}, 35));
            manager.setCookie(domain, builder.toString());
        }
    }

    /**
     * On API 21 and above, removal runs asynchronously with no callback, and flush() persists the
     * cookie store. Older versions use the synchronous removeAllCookie().
     */
    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Returns whatever CookieManager holds for the URI, which can be null when no cookie exists.
     */
    public static String getCookie(String uri) {
        return CookieManager.getInstance().getCookie(uri);
    }
}

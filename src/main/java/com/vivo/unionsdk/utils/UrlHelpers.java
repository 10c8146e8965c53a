package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds and reads the SDK's URLs: query parameters, the general account parameters, the request signature.
 */
public final class UrlHelpers {
    private UrlHelpers() {
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return builder.build().toString();
    }

    /** The game's package and version and the phone's model, which every account page receives. */
    public static void appendAccountGeneralParams(Activity activity, HashMap<String, String> params) {
        params.put("pkgName", activity.getPackageName());
        params.put("gameVersion", Helpers.formatPackageVersion(activity));
        params.put("model", Build.MODEL);
    }

    /** The URL without its query and fragment. */
    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) {
            cut = q;
        }
        if (h >= 0 && h < cut) {
            cut = h;
        }
        return url.substring(0, cut);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** The signature of a POST body: its parameters in key order, checksummed. Gives {key, value}. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return new String[]{"s", String.valueOf(Wave.waveStringNet(sb.toString()))};
    }
}

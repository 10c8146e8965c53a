/*
 * Builds query strings for network requests and gathers device, identifier and permission data
 * into a parameter map for them. putDeviceInfo fills a caller-supplied map, and
 * getPermissionStatus supplies one code for it from shared state in ServiceStateUtil. appendParams
 * and appendParam call each other: a value that itself carries nested pairs is split, parsed by
 * parseQuery and appended again. filterKeys and getNames let callers copy a chosen subset of a
 * map's entries.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.device2.DeviceIdProvider;
import com.vivo.mobilead.util.DeviceInfoUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ViewLocationUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {

    /**
     * Key list handed out by getNames; it starts empty and nothing in this class adds to it.
     */
    private static String[] names = {};

    /**
     * Returns url unchanged when url or map is null; otherwise every entry with a non-null key is
     * appended in the map's iteration order, so the parameter order follows the HashMap or other
     * map passed in.
     */
    public static String appendParams(String url, Map<String, String> map) {
        if (null != url && null != map) {
            Set<Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    url = appendParam(url, key, value);
                }

            }

            // Once the marker text is present, the URL is returned as built and the replacement
            // below is skipped.
            if (url.contains(StringDecryptor.decryptString(new byte[]{}, 141))) {
                return url;
            }
            // replaceFirst treats its first argument as a regular expression and changes only the
            // first match.
            url = url.replaceFirst(XorDecoder.decode(new byte[]{}, 223),
                    StringDecryptor.decryptString(new byte[]{}, 206));
        }
        return url;
    }

    /**
     * Appends one key and value pair to url. A key or value that fails to encode is kept raw after
     * printing the stack trace, so the pair is still appended.
     */
    private static String appendEncodedParam(String url, String key, String value) {
        if (key == null)
            return url;
        try {
            key = URLEncoder.encode(key, StringDecryptor.decryptString(new byte[]{}, 208));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value != null) {
            try {
                value = URLEncoder.encode(value, StringDecryptor.decryptString(new byte[]{}, 189));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url + StringDecryptor.decryptString(new byte[]{}, 29) + key + XorDecoder.decode(new byte[]{}, 33)
                + value;
    }

    /**
     * Each regex match adds group 1 as a key and group 2 as its value. A later match with the same
     * key overwrites the earlier one, and null or blank input yields an empty map.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> retMap = new HashMap();
        if (query != null && query.trim().length() > 0) {
            Pattern p = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 250));
            Matcher m = p.matcher(query);
            while (m.find()) {
                retMap.put(m.group(1), m.group(2));
            }
        }
        return retMap;
    }

    /**
     * An empty key leaves url unchanged. A value that the separator splits into two or more pieces
     * is handled recursively through appendParams; any other value becomes a single pair.
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return url;
        }
        String[] values = null;
        if (value != null && value.trim().length() > 0) {
            // String.split takes a regular expression, and trailing empty pieces are dropped, so a
            // value ending in the separator can still give one piece.
            values = value.split(XorDecoder.decode(new byte[]{}, 128));
        }
        if (values != null && values.length > 1) {
            url = appendEncodedParam(url, key, values[0]);
            // The first piece goes under key, and the text after it is parsed as further pairs.
            // The offset adds one to skip the separator, so it holds only for a one-character
            // separator: with a first piece of length 3, parsing starts at index 4.
            return appendParams(url, parseQuery(value.substring(values[0].length() + 1)));
        }
        return appendEncodedParam(url, key, value);
    }

    /**
     * Adds device, network and identifier entries to urlVOMap in place. The whole body shares one
     * try block, so an exception partway keeps the entries already added and skips every later
     * one.
     */
    public static void putDeviceInfo(Map<String, String> urlVOMap) {
        if (urlVOMap == null) {
            return;
        }
        try {
            urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 67), urlEncode(Build.VERSION.RELEASE));
            urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 140), urlEncode(Build.VERSION.SDK_INT + ""));
            urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 226), urlEncode(Build.MANUFACTURER + ""));
            urlVOMap.put(XorDecoder.decode(new byte[]{}, 187), urlEncode(System.currentTimeMillis() + ""));
            String product = SystemUtils.getProductName();
            // The product name is stored without urlEncode, unlike the build values above.
            urlVOMap.put(XorDecoder.decode(new byte[]{}, 60), product);
            Context context = GalbeTecHelper.from().getContext();
            // Without a context, the screen, network, operator, device-ID and permission entries
            // are not added at all.
            if (context != null) {
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 172),
                        urlEncode(DeviceInfoUtils.getInstance(context).getScreenWidth() + ""));
                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 159),
                        urlEncode(DeviceInfoUtils.getInstance(context).getScreenHeight() + ""));
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 155),
                        urlEncode(DeviceInfoUtils.getInstance(context).getModel()));
                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 87),
                        String.valueOf(DeviceInfoUtils.getInstance(context).getDensity()));
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 247),
                        String.valueOf(DeviceInfoUtils.getInstance(context).getDensityDpi()));
                String netType = urlEncode(NetworkUtils.getNetworkType(GalbeTecHelper.from().getContext()) + "");
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 224), netType);
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 81),
                        urlEncode(DeviceInfoUtils.getInstance(context).getBrand()));
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 197), DeviceIdProvider.getInstance().getOaid());
                String deviceId = DeviceInfoUtils.getInstance(context).getDeviceId();
                // The device ID and waid are added only when non-empty, so their keys are missing
                // rather than blank otherwise.
                if (!TextUtils.isEmpty(deviceId)) {
                    urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 58), urlEncode(deviceId));
                }
                String waid = DeviceIdProvider.getInstance().getWaid();
                if (!TextUtils.isEmpty(waid)) {
                    urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 21), urlEncode(waid));
                }
                urlVOMap.put(XorDecoder.decode(new byte[]{}, 137), DeviceInfoUtils.getInstance(context).getOperator());
                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 67),
                        String.valueOf(DeviceInfoUtils.getInstance(context).getOrientation()));

                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 250),
                        String.valueOf(DeviceInfoUtils.getInstance(context).getBatteryLevel()));

                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 227),
                        DeviceInfoUtils.getInstance(context).getLanguage());

                urlVOMap.put(XorDecoder.decode(new byte[]{}, 204), String.valueOf(getPermissionStatus(context)));
            }

            // Fixed values that are added on every call, with or without a context.
            urlVOMap.put(XorDecoder.decode(new byte[]{}, 140), String.valueOf(6244));
            urlVOMap.put(XorDecoder.decode(new byte[]{}, 104), XorDecoder.decode(new byte[]{}, 23));
            urlVOMap.put(XorDecoder.decode(new byte[]{}, 252), String.valueOf(3));
            urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 118), XorDecoder.decode(new byte[]{}, 182));
            urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 218),
                    urlEncode(GalbeTecHelper.from().getMediaId() + ""));

            // Without a context imei stays empty, so the cached fallback below is always used.
            String imei = "";
            if (context != null) {
                imei = DeviceIdProvider.getInstance().getImei();
            }
            // Either an empty IMEI or one equal to the decoded sentinel counts as unavailable.
            if (TextUtils.isEmpty(imei) || XorDecoder.decode(new byte[]{}, 224).equals(imei)) {
                // Fall back to the cached value and report whether the permission is granted
                imei = com.vivo.mobilead.manager.ConfigManager.getInstance().getImei();
                if (context != null) {
                    boolean permissionGranted;
                    // checkSelfPermission exists only from API 23; older releases use
                    // checkPermission with this process's own pid and uid instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        permissionGranted = context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 4)) ==
                                PackageManager.PERMISSION_GRANTED;
                    } else {
                        permissionGranted = context.checkPermission(StringDecryptor.decryptString(new byte[]{}, 62),
                                android.os.Process.myPid(), android.os.Process.myUid()) ==
                                PackageManager.PERMISSION_GRANTED;
                    }

                    // Records 1 or 0 for the permission, and only when the fallback path ran with
                    // a context.
                    urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 84),
                            String.valueOf((permissionGranted ? 1 : 0)));
                }
            }

            // A null cached IMEI makes URLEncoder throw; urlEncode swallows that, so the entry is
            // stored as null.
            urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 154), urlEncode(imei));

            urlVOMap.put(XorDecoder.decode(new byte[]{}, 203), urlEncode(DeviceIdProvider.getInstance().getAaid()));

            // The record time is added only when it is non-zero.
            if (ViewLocationUtil.getRecordTime() != 0) {
                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 255),
                        String.valueOf(ViewLocationUtil.getRecordTime()));
            }

            String uid = DeviceIdProvider.getInstance().getUid();
            if (!TextUtils.isEmpty(uid)) {
                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 185), uid);
            }

            String puuid = DeviceIdProvider.getInstance().getPuuid();
            // The device type is sent only alongside a non-empty puuid and only when a context
            // exists.
            if (!TextUtils.isEmpty(puuid)) {
                urlVOMap.put(StringDecryptor.decryptString(new byte[]{}, 61), urlEncode(puuid));
                if (context != null) {
                    urlVOMap.put(XorDecoder.decode(new byte[]{}, 129),
                            String.valueOf(DeviceInfoUtils.getInstance(context).getDeviceType()));
                }


            }
            // These four entries are always put, even when their values are null or empty.
            String mediaSign = XorDecoder.decode(new byte[]{}, 105);
            urlVOMap.put(mediaSign, DeviceIdProvider.getInstance().getMediaSign());
            String tvalue = StringDecryptor.decryptString(new byte[]{}, 239);
            urlVOMap.put(tvalue, DeviceIdProvider.getInstance().getTValue());
            String deviceExInfo = XorDecoder.decode(new byte[]{}, 255);
            urlVOMap.put(deviceExInfo, DeviceIdProvider.getInstance().getDeviceExInfo());
            String vaidValue = StringDecryptor.decryptString(new byte[]{}, 136);
            urlVOMap.put(vaidValue, String.valueOf(DeviceIdProvider.getInstance().getVaid()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The checks run in a fixed order and the first match decides the code from 0 to 7, so
     * reordering them changes what is reported. On releases before API 23 the code 1 check is
     * skipped. The call reads ServiceStateUtil.state and, in one branch, clears its stateChanged
     * flag, so two calls in a row can give different codes.
     */
    private static int getPermissionStatus(Context context) {

        // A user-controlled setting that denies access returns 0 before any permission or service
        // check.
        if (DeviceIdProvider.getInstance().isUserControlled() && !DeviceIdProvider.getInstance().isAccessAllowed()) {
            VADLog.log(XorDecoder.decode(new byte[]{}, 67), StringDecryptor.decryptString(new byte[]{}, 73));
            return 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 140))
                != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 5))
                != PackageManager.PERMISSION_GRANTED) {
            VADLog.log(XorDecoder.decode(new byte[]{}, 114), StringDecryptor.decryptString(new byte[]{}, 109));
            return 1;
        } else if (com.vivo.mobilead.util.ServiceStateUtil.isServiceDisabled(context)) {
            VADLog.log(XorDecoder.decode(new byte[]{}, 236), XorDecoder.decode(new byte[]{}, 252));
            return 2;
        } else if (com.vivo.mobilead.util.ServiceStateUtil.getAvailableSources(context).isEmpty()) {
            VADLog.log(StringDecryptor.decryptString(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 125));
            return 3;
        } else if (4 == com.vivo.mobilead.util.ServiceStateUtil.state) {
            VADLog.log(XorDecoder.decode(new byte[]{}, 241), XorDecoder.decode(new byte[]{}, 225));
            return 4;
        } else if ((5 == com.vivo.mobilead.util.ServiceStateUtil.state || 6 == com.vivo.mobilead.util.ServiceStateUtil.state)
                && com.vivo.mobilead.util.ServiceStateUtil.stateChanged) {
            com.vivo.mobilead.util.ServiceStateUtil.stateChanged = false;
            VADLog.log(StringDecryptor.decryptString(new byte[]{}, 134), com.vivo.mobilead.util.ServiceStateUtil.state == 5 ?
                    StringDecryptor.decryptString(new byte[]{}, 147) :
                    StringDecryptor.decryptString(new byte[]{}, 130));
            return com.vivo.mobilead.util.ServiceStateUtil.state;
        } else {
            VADLog.log(XorDecoder.decode(new byte[]{}, 196), XorDecoder.decode(new byte[]{}, 124));
            return 7;
        }
    }

    /**
     * Returns the input unchanged when encoding throws for any reason, including a null input.
     */
    private static String urlEncode(String name) {
        try {
            name = URLEncoder.encode(name, StringDecryptor.decryptString(new byte[]{}, 121));
        } catch (Exception e) {
            // keep the raw value if encoding fails
        }
        return name;
    }

    /**
     * Builds a new map holding only the listed keys that urlMap contains, and urlMap itself is not
     * changed. A listed key mapped to null is still copied, since containsKey is checked rather
     * than the value. A null or empty map or name list gives an empty map.
     */
    public static Map<String, String> filterKeys(Map<String, String> urlMap, String[] names) {
        Map<String, String> temMap = new HashMap<>();
        if (urlMap != null && !urlMap.isEmpty() &&
                names != null && names.length > 0) {
            for (String name : names) {
                if (urlMap.containsKey(name)) {
                    temMap.put(name, urlMap.get(name));
                }
            }
        }
        return temMap;
    }

    /**
     * Returns the field's own array rather than a copy.
     */
    public static String[] getNames() {
        return names;
    }
}

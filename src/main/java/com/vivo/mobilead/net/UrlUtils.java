/*
 * Static helpers for building and reading ad request URLs. parseQuery turns a URL or query string
 * into a key-to-value map. requestUrl, requestWithParams and requestInto pass such a map and the
 * URL to RequestSigner, then append the signature to the URL, return it, or store it in the map.
 * replacePlaceholders fills tokens in a URL with click, size, app and ad values, URL-encoding some
 * of them through urlEncode. The other methods handle header maps, cookies, stream copying, TLS
 * setup, Base64 and JSON conversion, and no method keeps state between calls.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.player.AdParams2;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class UrlUtils extends BaseTask{
    /**
     * Keeps only the first value of each list and drops entries whose key is null, and a null or
     * empty input yields an empty mutable map. Each value list must hold at least one element,
     * because get(0) on an empty or null list throws.
     */
    public static Map<String, String> firstValueMap(Map<String, List<String>> map) {
        Map<String, String> newMap = new HashMap<>();
        if (map == null || map.size() == 0) {
            return newMap;
        }
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            newMap.put(entry.getKey(), entry.getValue().get(0));
        }
        return newMap;
    }

    public static String base64Encode(String content) {
        try {
            // NO_WRAP keeps the Base64 output on one line, so "hi" becomes "aGk=". Any failure is
            // logged and turns into "", so a caller cannot tell a failure from empty input.
            byte[] encode = Base64.encode(content.getBytes(), Base64.NO_WRAP);
            return new String(encode, XorDecoder.decode(new byte[]{}, 81));
        } catch (Exception e) {
            VADLog.e(StringDecryptor.xorDecrypt(new byte[]{}, 123), StringDecryptor.xorDecrypt(new byte[]{}, 204), e);
            return "";
        }
    }

    public static String urlEncode(String value) {
        try {
            // URLEncoder uses form encoding, so "a b" becomes "a+b". A failure returns "" rather
            // than null or the raw value, and callers such as appendEncodedParam then append that
            // as an empty value.
            return URLEncoder.encode(value, StringDecryptor.xorDecrypt(new byte[]{}, 238));
        } catch (Exception e) {
            VADLog.e(StringDecryptor.xorDecrypt(new byte[]{}, 180), StringDecryptor.xorDecrypt(new byte[]{}, 199), e);
            return "";
        }
    }

    public static String requestUrl(String url) {
        // Parameters come from the URL itself with their values URL-decoded, so the signature
        // covers the decoded values while the URL keeps its encoded form.
        HashMap<String, String> allParams = parseQuery(url, true);
        String signature;
        try {
            signature = RequestSigner.generateSignature(XorDecoder.decode(new byte[]{}, 187), url, allParams);
            VADLog.d(XorDecoder.decode(new byte[]{}, 70), StringDecryptor.xorDecrypt(new byte[]{}, 158) + signature);
            // Only the signature value is encoded here. If signing throws, the original URL is
            // returned unsigned.
            return appendEncodedParam(url, StringDecryptor.xorDecrypt(new byte[]{}, 212), signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String getCookieValue(Map<String, String> headerFields, String cookieKey) {
        String setCookie = headerFields.get(StringDecryptor.xorDecrypt(new byte[]{}, 4));
        if (setCookie != null) {
            // The first part is skipped. Each later part is trimmed and split, and only a
            // two-piece part is compared against the fixed name from StringDecryptor; on a match
            // its value is returned.
            String[] cookieParts = setCookie.split(XorDecoder.decode(new byte[]{}, 201));
            // first is not a param
            for (int i = 1; i < cookieParts.length; i++) {
                String[] kv = cookieParts[i].trim().split(StringDecryptor.xorDecrypt(new byte[]{}, 49));
                if (kv.length == 2) {
                    if (kv[0].equals(StringDecryptor.xorDecrypt(new byte[]{}, 0))) {
                        return kv[1];
                    }
                }
            }
        }
        // When the header is absent or no part matches, the caller's cookieKey argument is
        // returned as the fallback. headerFields must not be null.
        return cookieKey;
    }
    public static byte[] readAllBytes(InputStream ins) throws IOException {
        // Reads in 8 KB chunks until read returns -1. The input stream is left open for the caller
        // to close, and an IOException from read still propagates after the finally block runs.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int len = -1;
        byte[] temp = new byte[8 * 1024];
        try {
            while (-1 != (len = ins.read(temp, 0, temp.length))) {
                buffer.write(temp, 0, len);
            }
        } finally {
            buffer.flush();
        }
        if (buffer.toByteArray() != null) {
            return buffer.toByteArray();
        }
        return new byte[0];
    }
    public static void enableTls(HttpsURLConnection https) {
        try {
            // SSLContext.init with three nulls uses the platform's default key managers, trust
            // managers and random source. Any exception leaves the connection's existing socket
            // factory in place.
            SSLContext sc = SSLContext.getInstance(XorDecoder.decode(new byte[]{}, 152));
            sc.init(null, null, null);
            https.setSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception ignored) {}
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks, then flushes and quietly closes out even when reading or writing
        // fails, ignoring any flush error. The input stream is not closed, and an IOException from
        // read or write still reaches the caller.
        try {
            int n;
            byte[] bytes = new byte[1024];
            while ((n = in.read(bytes, 0, bytes.length)) != -1) {
                out.write(bytes, 0, n);
            }
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception e) {
                }
                IoUtils.closeQuietly(out);
            }
        }
    }


    public static String requestWithParams(String url, boolean needDecode, String data, boolean deData) {
        // Both strings are parsed, each with its own decode flag. Because putAll runs after, an
        // entry from data overwrites a URL entry with the same key, so if both carry key b, data's
        // value of b is the one signed.
        HashMap<String, String> allParams = parseQuery(url, needDecode);
        HashMap<String, String> newParams = parseQuery(data, deData);
        String signature = "";
        try {
            if (allParams != null && newParams != null) {
                allParams.putAll(newParams);
            }
            signature = RequestSigner.generateSignature(XorDecoder.decode(new byte[]{}, 95), url, allParams);
            VADLog.d(StringDecryptor.xorDecrypt(new byte[]{}, 233), StringDecryptor.xorDecrypt(new byte[]{}, 43) + signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns only the signature, not a URL, and a signing failure yields "".
        return signature;
    }

    public static void requestInto(String url, Map<String, String> allParams) {
        String signature;
        try {
            // The signature is computed before it is stored in the map, so it never covers itself.
            // allParams must be mutable; it receives the signature under a fixed key and is left
            // unchanged if signing fails.
            signature = RequestSigner.generateSignature(XorDecoder.decode(new byte[]{}, 11), url, allParams);
            VADLog.d(XorDecoder.decode(new byte[]{}, 114), XorDecoder.decode(new byte[]{}, 91) + signature);
            allParams.put(StringDecryptor.xorDecrypt(new byte[]{}, 116), signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appendEncodedParam(String url, String key, String value) {
        // The joining prefix depends on whether the URL already contains the marker string. The
        // key is appended as given, while only the value is URL-encoded.
        if (url.contains(XorDecoder.decode(new byte[]{}, 248))) {
            url += StringDecryptor.xorDecrypt(new byte[]{}, 11) + key + XorDecoder.decode(new byte[]{}, 50) + urlEncode(value);
        } else {
            url += StringDecryptor.xorDecrypt(new byte[]{}, 221) + key + XorDecoder.decode(new byte[]{}, 165) + urlEncode(value);
        }
        return url;
    }

    public static HashMap<String, String> parseQuery(String url, boolean needDecode) {
        HashMap<String, String> allParams = new HashMap<>();
        if (TextUtils.isEmpty(url))
            return allParams;
        String query = url;
        // When the marker is present, only the second piece of the split is kept as the query, and
        // any text after a further marker is dropped. If nothing follows the marker, index 1 is
        // missing; that exception is caught and the query becomes empty.
        if (query.contains(XorDecoder.decode(new byte[]{}, 207))) {
            try {
                query = query.split(XorDecoder.decode(new byte[]{}, 108))[1];
            } catch (Exception e) {
                e.printStackTrace();
                query = "";
            }
        }
        // A query without the string checked here is only logged, and the method returns an empty
        // map.
        if (!TextUtils.isEmpty(query) && query.contains(XorDecoder.decode(new byte[]{}, 49))) {
            String[] options = query.split(StringDecryptor.xorDecrypt(new byte[]{}, 213));
            for (String option : options) {
                // Each piece is split into key and value. With two or more parts the second is the
                // value and any further parts are dropped, a lone key maps to "", and a repeated
                // key keeps its last value. A decoding failure keeps the raw value.
                String[] kv = option.split(StringDecryptor.xorDecrypt(new byte[]{}, 93));
                if (kv.length > 1) {
                    if (TextUtils.isEmpty(kv[1])) {
                        kv[1] = "";
                    }
                    String value = kv[1];
                    if (needDecode) {
                        try {
                            value = URLDecoder.decode(value, StringDecryptor.xorDecrypt(new byte[]{}, 31));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    allParams.put(kv[0], value);
                } else if (kv.length == 1) {
                    allParams.put(kv[0], "");
                }
            }
        } else {
            VADLog.e(XorDecoder.decode(new byte[]{}, 159), StringDecryptor.xorDecrypt(new byte[]{}, 149));
        }
        return allParams;
    }

    public static String replacePlaceholders(String url,
                                             long ts,
                                             int clickPosition,
                                             float actionDownX,
                                             float actionDownY,
                                             float actionUpX,
                                             float actionUpY,
                                             float width,
                                             float height,
                                             float zoomOutRatio,
                                             float slideDimy,
                                             AdParams2 adParams,
                                             int interactionType,
                                             String pkgName,
                                             String appName,
                                             String appVersion,
                                             String miitInfo,
                                             String origin,
                                             String showType,
                                             String seqId,
                                             String trackId) {
        // Each replacement is guarded by a contains check, and String.replace swaps every
        // occurrence. The interactionType 2 block fills app-related tokens with URL-encoded
        // values; for other types those tokens stay in place.
        String newUrl = url;
        if (interactionType == 2) {
            if (newUrl.contains(XorDecoder.decode(new byte[]{}, 157))) {
                String urlEncodedInteractionType = urlEncode(String.valueOf(interactionType));
                newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 240), urlEncodedInteractionType);
            }
            if (newUrl.contains(XorDecoder.decode(new byte[]{}, 237))) {
                String urlEncodedPkgName = urlEncode(pkgName);
                newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 182), urlEncodedPkgName);
            }
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 162))) {
                String urlEncodedAppName = urlEncode(appName);
                newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 51), urlEncodedAppName);
            }
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 68))) {
                String urlEncodedVersionName = urlEncode(appVersion);
                newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 0), urlEncodedVersionName);
            }
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 198))) {
                String urlEncodedMiitInfo = urlEncode(miitInfo);
                newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 166), urlEncodedMiitInfo);
            }
        }
        // origin and showType are inserted as given, without URL-encoding.
        if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 238))) {
            String originStr = origin;
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 14), originStr);
        }
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 87))) {
            String showTypeStr = showType;
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 75), showTypeStr);
        }
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 229))) {
            String urlEncodedTs = urlEncode(String.valueOf(ts));
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 97), urlEncodedTs);
        }
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 39))) {
            String urlEncodedClickPosition = urlEncode(String.valueOf(clickPosition));
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 100), urlEncodedClickPosition);
        }
        // Coordinates, sizes and ratios are inserted with String.valueOf and are not encoded, so
        // 12.5f becomes "12.5" and 100f becomes "100.0".
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 100))) {
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 60), String.valueOf(actionUpX));
        }
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 17))) {
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 25), String.valueOf(actionUpY));
        }
        if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 130))) {
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 234), String.valueOf(actionDownX));
        }
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 159))) {
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 209), String.valueOf(actionDownY));
        }
        if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 170))) {
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 108), String.valueOf(width));
        }
        if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 142))) {
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 88), String.valueOf(height));
        }
        if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 206))) {
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 167), String.valueOf(zoomOutRatio));
        }
        if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 61))) {
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 93), String.valueOf(slideDimy));
        }

        // With adParams present, its flag and four values are filled in. Without it, only the flag
        // token is set to "false", and the value tokens stay in the URL.
        if (adParams != null) {
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 169))) {
                newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 111), Boolean.toString(adParams.isActive()));
            }
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 40))) {
                newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 114), String.valueOf(adParams.getPrimaryValue()));
            }
            if (newUrl.contains(XorDecoder.decode(new byte[]{}, 245))) {
                newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 61), String.valueOf(adParams.getSecondaryValue()));
            }
            if (newUrl.contains(XorDecoder.decode(new byte[]{}, 38))) {
                newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 48), String.valueOf(adParams.getTertiaryValue()));
            }
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 187))) {
                newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 81), String.valueOf(adParams.getQuaternaryValue()));
            }
        } else {
            if (newUrl.contains(StringDecryptor.xorDecrypt(new byte[]{}, 203))) {
                newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 104), Boolean.toString(false));
            }
        }

        // The seqId and trackId replacements are skipped when the id is null or empty, which
        // leaves their tokens in the URL. seqId is inserted raw, while trackId is URL-encoded.
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 40)) && !TextUtils.isEmpty(seqId)) {
            newUrl = newUrl.replace(XorDecoder.decode(new byte[]{}, 57), seqId);
        }
        if (newUrl.contains(XorDecoder.decode(new byte[]{}, 40)) && !TextUtils.isEmpty(trackId)) {
            String urlEncodedTrackId = urlEncode(trackId);
            newUrl = newUrl.replace(StringDecryptor.xorDecrypt(new byte[]{}, 4), urlEncodedTrackId);
        }
        return newUrl;
    }

    public static String toJsonString(HashMap<String, String> map) {
        JSONObject object;
        String result = "";
        object = new JSONObject();
        // A null or empty map gives "" rather than "{}". Entries with an empty or null key or
        // value are left out, so a map holding only such entries gives "{}", and a failing put
        // turns the whole result into "". Key order follows HashMap iteration, not insertion.
        if (map == null || map.size() == 0) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        object.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
        } catch (Exception e) {
        }
        result = object.toString();
        return result;
    }

    // Returns the value unchanged.
    public static String passThrough(String value) {
        return value;
    }

}

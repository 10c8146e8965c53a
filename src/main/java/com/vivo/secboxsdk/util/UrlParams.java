/*
 * Converts between a URL's query part and an ordered string map. parseQuery splits the URL and its
 * parameters on decoded separators and stores raw, undecoded values in a LinkedHashMap. buildQuery
 * joins map entries in key-set order, URL-encoding each non-empty key and value and then the whole
 * joined string once more. The charset names are decoded at run time, and an unsupported one
 * surfaces as UnsupportedEncodingException to the caller.
 */
package com.vivo.secboxsdk.util;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class UrlParams {
    // Returns null when a parameter is malformed or a key repeats.
    public static Map<String, String> parseQuery(String url) {
        String query;
        // LinkedHashMap keeps parameters in the order they appear in the URL.
        LinkedHashMap params = new LinkedHashMap();
        // A null or empty URL gives an empty map, not null.
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        if (url.contains(XorDecoder.decode(new byte[]{}, 144))) {
            // Limit 2 splits only at the first separator, so later occurrences stay inside the
            // query text.
            String[] parts = url.split(StringDecryptor.decryptString(new byte[]{}, 188), 2);
            if (parts != null && 2 == parts.length) {
                query = parts[1];
                // A URL with nothing after the separator returns the empty map.
                if (!TextUtils.isEmpty(query)) {
                    Scanner scanner = null;
                    try {
                        scanner = new Scanner(query);
                        scanner.useDelimiter(StringDecryptor.decryptString(new byte[]{}, 210));
                        while (scanner.hasNext()) {
                            String[] keyValue = scanner.next().split(XorDecoder.decode(new byte[]{}, 107), 2);
                            if (keyValue.length > 2) {
                                throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 0), -1000);
                            }
                            String key = keyValue[0];
                            // A token without a value separator, such as "flag", maps to an empty
                            // value rather than null.
                            String value = keyValue.length == 1 ? "" : keyValue[1];
                            // A repeated key throws SecBoxCipherException with code -1000. The
                            // catch below turns that into a null result for the whole query.
                            if (params.containsKey(key)) {
                                throw new SecBoxCipherException(StringDecryptor.decryptString(new byte[]{}, 171), -1000);
                            }
                            params.put(key, value);
                        }
                    } catch (Exception e) {
                        SecLog.logError(StringDecryptor.decryptString(new byte[]{}, 112), StringDecryptor.decryptString(new byte[]{}, 164) + e.getMessage());
                        // Any failure discards the entries already parsed, so callers get null and
                        // never a partial map.
                        params = null;
                    } finally {
                        if (scanner != null) {
                            scanner.close();
                        }
                    }
                }
                return params;
            }
        }
        return params;
    }

    public static String buildQuery(Map<String, String> map) throws UnsupportedEncodingException {
        // The keys are copied into a list so the loop can index them and spot the last entry. A
        // null map throws NullPointerException here.
        List keys = new ArrayList(map.keySet());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = map.get(key);
            // Empty keys and values are left unencoded. A null value is appended by StringBuilder
            // as the text "null".
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecryptor.decryptString(new byte[]{}, 253));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, XorDecoder.decode(new byte[]{}, 9));
            }
            // The last entry omits the trailing pair separator that every earlier entry gets.
            if (i == keys.size() - 1) {
                stringBuilder.append(key).append(StringDecryptor.decryptString(new byte[]{}, 6)).append(value);
            } else {
                stringBuilder.append(key).append(XorDecoder.decode(new byte[]{}, 100)).append(value).append(XorDecoder.decode(new byte[]{}, 235));
            }
        }
        // The whole joined string is encoded again, so separators and already-encoded percent
        // signs are escaped a second time. An empty map gives an encoded empty string.
        return URLEncoder.encode(stringBuilder.toString(), StringDecryptor.decryptString(new byte[]{}, 173));
    }
}

/*
 * Turns a map into a single URL-encoded parameter string and parses the query part of a URL back
 * into an insertion-ordered map. encode percent-encodes each non-empty key and value and joins the
 * pairs with decoded separators. It then encodes the whole joined string again. decode splits off
 * the query, tokenizes it with Scanner and rejects duplicate keys. On any parse failure it returns
 * null instead of a partial map.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class UrlParamCodec {

    public static String encode(Map<String, String> paramMap) throws UnsupportedEncodingException {

        // Pairs follow the map's keySet iteration order, so output order depends on the map
        // implementation.
        List<String> list = new ArrayList<>(paramMap.keySet());
        StringBuilder params = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            // Null or empty keys and values are not encoded; a null value is appended as the text
            // "null" by StringBuilder.
            String value = paramMap.get(key);

            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder2.decodeAndDecrypt(new byte[]{}, 83));
            }

            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecoder2.decodeAndDecrypt(new byte[]{}, 49));
            }

            int lastIndex = list.size() - 1;
            params.append(key);

            // Every pair except the last gets a trailing separator, so no separator dangles at the
            // end. The last pair uses a different decoded joiner call.
            if (i != lastIndex) {
                params.append(StringDecoder.decode(new byte[]{(byte) 155}, 166)).append(value).append(StringDecoder.decode(new byte[]{}, 95));
            } else {
                params.append(StringDecoder.decode(new byte[]{(byte) 221}, 224)).append(value);
            }
        }

        // Encoding the joined string again escapes the separators too, and any "%" produced
        // earlier becomes "%25", so "%20" turns into "%2520".
        return URLEncoder.encode(params.toString(), StringDecoder.decode(new byte[]{}, 76));
    }

    public static Map<String, String> decode(String url) {
        Map<String, String> result = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url))
            return result;

        String queryStr = null;
        // Without the marker, queryStr stays null and an empty map is returned.
        if (url.contains(StringDecoder.decode(new byte[]{}, 217))) {
            // A limit of 2 keeps later occurrences of the separator inside the query part.
            String[] parts = url.split(StringDecoder.decode(new byte[]{}, 95), 2);
            if (parts != null && parts.length == 2) {
                queryStr = parts[1];
            }
        }

        boolean hasError = false;
        if (!TextUtils.isEmpty(queryStr)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(queryStr);
                scanner.useDelimiter(StringDecoder.decode(new byte[]{}, 117));
                while (scanner.hasNext()) {
                    String[] itemArr = scanner.next().split(StringDecoder.decode(new byte[]{}, 91), 2);
                    if (itemArr.length > 2) throw new SecBoxCipherException(
                            StringDecoder.decode(new byte[]{}, 111), -1000);
                    String key = itemArr[0];
                    // A token with no separator maps its key to an empty value.
                    String value = itemArr.length == 1 ? "" : itemArr[1];
                    // A repeated key throws; the catch below then turns the whole result into
                    // null.
                    if (result.containsKey(key)) throw new SecBoxCipherException(
                            StringDecoder2.decodeAndDecrypt(new byte[]{}, 246), -1000);
                    result.put(key, value);
                }
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(new byte[]{}, 63),
                        StringDecoder.decode(new byte[]{}, 147) + e.getMessage());
                hasError = true;
            } finally {
                if (scanner != null)
                    scanner.close();
            }
        }

        // Callers get null for malformed input, but an empty map for an empty URL or a URL without
        // a query.
        if (hasError)
            result = null;

        return result;
    }
}

/*
 * Computes a hex digest that signs an HTTP request from its method, URL path and query parameters.
 * generateSignature logs the path, joins the upper-cased method, the path and the output of
 * buildSortedQuery with carriage returns, and passes that text to DigestUtils.digestHex.
 * buildSortedQuery orders the parameters by key, so the signature does not depend on the caller's
 * map order.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class RequestSigner {
    public static String generateSignature(String requestMethod, String urlString, Map<String, String> queryParams) throws Exception {
        URL url = new URL(urlString);
        String logMessage = XorDecoder.decode(new byte[]{},0x20) + url.getPath();
        VADLog.log(XorDecoder.decode(new byte[]{},0x35), logMessage);
        // For method "get" and path "/ad/list" the signed text starts "GET\r/ad/list\r", then the
        // sorted query. The host and any query string in urlString are not part of it.
        String toSign = requestMethod.toUpperCase() + '\r' + url.getPath() + '\r' + RequestSigner.buildSortedQuery(queryParams);
        return DigestUtils.digestHex(toSign);
    }

    // Builds key=value pairs sorted by key, URL-encoding non-empty values, followed by a fixed suffix.
    private static String buildSortedQuery(Map<String, String> queryParams) throws Exception {
        // TreeMap sorts keys in natural String order, so the same parameters always produce the
        // same text. A null key would throw here.
        SortedMap sortedPairs = new TreeMap();
        StringBuilder buf = new StringBuilder();
        try {
            Iterator entryIterator = queryParams.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Object next = entryIterator.next();
                Map.Entry entry = (Map.Entry) next;
                String value = null;
                // Null or empty values skip encoding and are stored unchanged. A null value is
                // later appended by StringBuilder as "null".
                if (TextUtils.isEmpty((CharSequence) entry.getValue())) {
                    value = (String) entry.getValue();
                } else {
                    value = URLEncoder.encode((String) entry.getValue(), StringDecryptor.decryptString(new byte[]{},0xcf));
                }

                sortedPairs.put(entry.getKey(), value);
            }

            Iterator pairIterator = sortedPairs.entrySet().iterator();
            while (pairIterator.hasNext()) {
                Object next = pairIterator.next();
                Map.Entry paramPair = (Map.Entry) next;
                // The separator goes only between pairs, never before the first one.
                if (buf.length() > 0) {
                    buf.append(XorDecoder.decode(new byte[]{}, 0xdd));
                }

                buf.append((String) paramPair.getKey());
                buf.append(StringDecryptor.decryptString(new byte[]{},0x58));
                buf.append((String) paramPair.getValue());
            }

            // The fixed suffix is appended even when queryParams is empty.
            buf.append(XorDecoder.decode(new byte[]{},0x8c)).append(StringDecryptor.decryptString(new byte[]{},0xf5)).append(StringDecryptor.decryptString(new byte[]{},0xbd))
                    .append(StringDecryptor.decryptString(new byte[]{},0xdf));
        } catch (UnsupportedEncodingException e) {
            // Encoding failures from URLEncoder are rethrown as a plain Exception.
            throw new Exception(e);
        }
        return buf.toString();
    }
}

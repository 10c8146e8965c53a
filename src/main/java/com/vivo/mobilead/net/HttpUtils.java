package com.vivo.mobilead.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Small helpers for the addresses of ad requests and reports. */
public class HttpUtils {

    /** URL-encodes a parameter value; null becomes "". */
    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A monitoring address as it is sent: trimmed. */
    public static String processUrl(String url) {
        return url == null ? "" : url.trim();
    }
}

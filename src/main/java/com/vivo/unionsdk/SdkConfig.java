package com.vivo.unionsdk;

import java.net.URLEncoder;

/**
 * The report server's address (a setting: the server is not part of this build) and the encoding of
 * report values.
 */
public final class SdkConfig {
    public static String reportUrl = "";

    private SdkConfig() {
    }

    /** The value URL-encoded as UTF-8; "" for null. */
    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}

/*
 * Builds a signature for request parameters from their values alone; keys never enter it. sign
 * URL-decodes each value, sorts the values and joins them, each behind the same decoded separator.
 * It then removes 4-byte sequences from the encoded text, passes the result to Wave.waveStringNet
 * and URL-encodes a decoded prefix followed by that number. A null map, or a failure inside
 * signArray, yields an empty string.
 */
package com.vivo.unionsdk.cookie;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class UrlSigner {

    public static String sign(Context context, HashMap<String, String> params) {
        if (params == null) {
            // The Throwable is created only so that the log records the caller's stack trace;
            // nothing is thrown.
            Throwable tr = new Throwable();
            LOG.e(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 98), tr);
            return "";
        }
        return signValues(context, collectValues(params, true));
    }

    /**
     * A null value becomes an empty string, and when urlEncode is true each value is URL-decoded
     * first, keeping the raw value if the charset name is unsupported.
     */
    private static ArrayList<String> collectValues(HashMap<String, String> params, boolean urlEncode) {
        ArrayList<String> list = new ArrayList<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                if (value == null) value = "";
                if (urlEncode) {
                    try {
                        value = URLDecoder.decode(value, StringDecoder2.decodeAndDecrypt(new byte[]{}, 145));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                list.add(value);
            }
        }
        return list;
    }

    private static String signValues(Context context, ArrayList<String> list) {
        String result = "";
        if (list != null && list.size() > 0) {
            // Sorting in natural String order makes the result independent of HashMap iteration
            // order, so values {b, a} are always joined as a then b; an empty list skips signing
            // and returns an empty string.
            Collections.sort(list);
            String[] arr = new String[list.size()];
            for (int i = 0; i < list.size(); i++) arr[i] = list.get(i);
            result = signArray(context, arr);
        }
        return result;
    }

    private static String signArray(Context context, Object... values) {
        if (context == null || values == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 169));
            return "";
        }
        try {
            // Each value, with null turned into an empty string, follows the same separator, so
            // two values give separator, first, separator, second.
            StringBuffer sb = new StringBuffer();
            if (values != null) {
                for (Object value : values) {
                    if (value == null) value = "";
                    sb.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 1));
                    sb.append(value.toString());
                }
            }
            String input = sb.toString();
            // The stripped text, not the joined input, is what Wave.waveStringNet receives; if
            // stripping fails it returns an empty string and signing goes on with that.
            String strippedInput = stripFourByteChars(input);
            long waveValue = Wave.waveStringNet(strippedInput);
            String sval = StringDecoder2.decodeAndDecrypt(new byte[]{}, 79) + waveValue;
            // The prefix and the number are joined and URL-encoded so the result can sit in a URL;
            // any Throwable along this chain returns an empty string.
            return URLEncoder.encode(sval, StringDecoder2.decodeAndDecrypt(new byte[]{}, 199));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    // Drops every 4-byte sequence (lead byte 11110xxx) from the encoded bytes.
    private static String stripFourByteChars(String input) {
        try {
            List<Byte> out = new ArrayList<>();
            int i;
            int b;
            byte[] bytesUTF8 = input.getBytes(StringDecoder2.decodeAndDecrypt(new byte[]{}, 214));
            int len = bytesUTF8.length;
            for (i = 0; i < len; i++) {
                b = bytesUTF8[i];
                // b is the sign-extended byte, yet the 0xF8 mask still tests only the top five
                // bits. The bytes 41 F0 9F 98 80 keep only 41, because F0 and its three followers
                // are skipped; a lead byte within the last three bytes is kept.
                if ((b & 0xF8) == 0xF0 && (len - i >= 4)) {
                    i += 3;
                } else {
                    out.add((byte) b);
                }
            }
            byte[] finalBytes = new byte[out.size()];
            for (i = 0; i < finalBytes.length; i++) finalBytes[i] = out.get(i);
            String value = new String(finalBytes, StringDecoder2.decodeAndDecrypt(new byte[]{}, 164));
            return value;
        } catch (Exception e) {
            String msg = e.getMessage();
            // A failure here, such as an unsupported charset name, is logged and turns the input
            // into an empty string.
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 43), msg, e);
            return "";
        }
    }

}

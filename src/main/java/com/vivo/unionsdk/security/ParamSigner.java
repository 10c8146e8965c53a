/*
 * Turns a parameter map into a signature string. buildSignedQuery collects every value,
 * URL-decoded and with null turned into empty; signList sorts them; and signAndEncode joins them
 * with a separator, drops four-byte characters, reduces the text to a long with Wave.waveStringNet
 * and URL-encodes a prefixed form of that number. Keys are discarded, so only the sorted values
 * affect the output. Null, empty or failing input yields an empty string rather than an exception.
 */
package com.vivo.unionsdk.security;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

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
import java.util.Set;

public class ParamSigner {

    /**
     * 根据参数值生成签名
     *
     * @param context 应用上下文
     * @param map     参数
     */
    public static String buildSignedQuery(Context context, HashMap<String, String> map) {
        // A null map is logged with a fresh Throwable for its stack trace and yields an empty
        // string; an empty map reaches signList, which also yields an empty string.
        if (map == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 19), StringDecryptor.decryptString(new byte[]{}, 35), new Throwable());
            return "";
        }
        return signList(context, (collectDecodedValues(map, true)));
    }

    private static ArrayList<String> collectDecodedValues(HashMap<String, String> map, boolean urlDecode){
        ArrayList<String> values = new ArrayList<String>();
        if (map != null && !map.isEmpty()){

            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String value = entry.getValue();
                if (value == null){
                    value = "";
                }
                // If the charset is rejected, the exception is printed and the raw value is kept,
                // because the assignment never happens.
                if (urlDecode){
                    try {
                        value = URLDecoder.decode(value, XorDecoder.decode( new byte[]{}, 239));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();

                    }
                }
                values.add(value);
            }
        }
        return values;
    }

    private static String signList(Context context, ArrayList<String> list){
        String s = "";
        String[] strings;
        if (list != null && list.size() > 0){
            // Sorting in natural String order makes the signature independent of HashMap iteration
            // order. Duplicate values stay, and each one counts: b, a, a becomes a, a, b.
            Collections.sort(list);
            strings = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strings[i] = list.get(i);
            }
            s = signAndEncode(context, strings);
        }
        return s;
    }

    /**
     * 生成签名，并urlEncode
     */
    private static String signAndEncode(Context context, Object... args) {

        if (context == null || args == null) {
            LOG.e(XorDecoder.decode( new byte[]{}, 196), XorDecoder.decode( new byte[]{}, 218));
            return "";
        }

        try {
            StringBuffer sb = new StringBuffer();
            if (args != null) {
                for (Object obj : args) {
                    if (obj == null) {
                        obj = "";
                    }
                    // The separator goes before every element, including the first, so even an
                    // empty-string element changes the joined text.
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 150));
                    sb.append(obj.toString());
                }
            }
            String rawString = stripSupplementaryChars(sb.toString());
            long wave = Wave.waveStringNet(rawString);
            String signed = XorDecoder.decode( new byte[]{}, 212) + wave;
            return URLEncoder.encode(signed, XorDecoder.decode( new byte[]{}, 179));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String stripSupplementaryChars(String input) {
        try {
            List<Byte> tmp = new ArrayList<Byte>();
            byte[] orgBytes = input.getBytes(XorDecoder.decode( new byte[]{}, 39));
            int length = orgBytes.length;
            for (int i = 0; i < length; i++) {
                byte b = orgBytes[i];
                // The length check keeps a lead byte whose three followers would run past the
                // array: with length 5, a lead byte at i = 2 leaves 3 bytes and is copied as is.
                if ((b & 0xf8) == 0xf0 && length - i >= 4) {
                    // 首字节为11110xxx，是BMP之外的4字节字符
                    i += 3; // 跳过后面三个byte
                } else {
                    tmp.add(b);
                }
            }
            int count = tmp.size();
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes[i] = tmp.get(i);
            }
            return new String(bytes, XorDecoder.decode( new byte[]{}, 100));
        } catch (Exception e) {
            LOG.e(XorDecoder.decode( new byte[]{}, 29), e.getMessage(), e);
            return "";
        }
    }
}

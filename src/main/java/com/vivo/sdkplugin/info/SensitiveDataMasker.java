/*
 * Masks a string for display by keeping a few leading characters and the last one, with the middle
 * replaced by a fixed marker. PatternValidator picks the rule: values matching its pattern are
 * split and only the part before the separator is masked. Values matching its format keep the
 * first three characters and everything from index 7. All other values are masked by length.
 */
package com.vivo.sdkplugin.info;

import android.text.TextUtils;

import com.vivo.sdkplugin.params.validation.PatternValidator;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SensitiveDataMasker {
    /**
     * 掩盖敏感信息
     *
     * @param value 敏感信息
     */
    public static String mask(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
		if (PatternValidator.matchesPattern(value)) {
            String[] string = value.split(StringDecoder.decode(new byte[]{
            },127));
            // end is min(length - 3, 4): a first part of length 10 keeps characters 0 to 3 plus
            // its last character, and length 5 keeps characters 0 and 1 plus the last. Parts of
            // length 3 or less are left unchanged.
            int halfLength = string[0].length();
            if (halfLength > 3) {
                int end = halfLength -3;
                if (end > 4){
                    end = 4;
                }
                value = string[0].substring(0, end) + StringDecoder.decode(new byte[]{

                },28) + string[0].substring(string[0].length() -1) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },238) + string[1];
            }
        } else if (PatternValidator.matchesFormat(value)) {
            // substring(7) needs at least 7 characters; an 11-character value keeps characters 0
            // to 2 and 7 to 10 around the marker.
            value = value.substring(0, 3) + StringDecoder.decode(new byte[]{

            },237) + value.substring(7);
        } else {
            // Longer than 3 uses the same end rule as above; length 3 keeps the first and last
            // characters, length 2 keeps only the first, and length 1 is returned unchanged.
            int halfLength = value.length();
            if (halfLength > 3){
                int end = halfLength -3;
                if (end > 4){
                    end = 4;
                }
                value = value.substring(0, end) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },166)
                        + value.substring(value.length() -1);
            }else if (halfLength == 3){
                value = value.substring(0, 1) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },202)
                        + value.substring(value.length() -1);
            }else if (halfLength == 2){
                value = value.substring(0, 1) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },176);
            }
        }
        return value;
    }
}

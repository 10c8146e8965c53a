package com.vivo.sdkplugin.info;

import android.text.TextUtils;

import com.vivo.sdkplugin.params.validation.PatternValidator;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class SensitiveDataMasker {
    /**
     * 掩盖敏感信息
     *
     * @param str 敏感信息
     */
    public static String mask(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
		if (PatternValidator.matchesPattern(str)) {
            String[] string = str.split(StringDecoder.decode(new byte[]{
            },127));
            int halfLength = string[0].length();
            if (halfLength > 3) {
                int end = halfLength -3;
                if (end > 4){
                    end = 4;
                }
                str = string[0].substring(0, end) + StringDecoder.decode(new byte[]{

                },28) + string[0].substring(string[0].length() -1) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },238) + string[1];
            }
        } else if (PatternValidator.matchesFormat(str)) {
            str = str.substring(0, 3) + StringDecoder.decode(new byte[]{

            },237) + str.substring(7);
        } else {
            int halfLength = str.length();
            if (halfLength > 3){
                int end = halfLength -3;
                if (end > 4){
                    end = 4;
                }
                str = str.substring(0, end) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },166)
                        + str.substring(str.length() -1);
            }else if (halfLength == 3){
                str = str.substring(0, 1) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },202)
                        + str.substring(str.length() -1);
            }else if (halfLength == 2){
                str = str.substring(0, 1) + StringDecoder2.decodeAndDecrypt(new byte[]{

                },176);
            }
        }
        return str;
    }
}

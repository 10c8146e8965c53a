/*
 * Masks a number string for display, choosing the rule by which StringValidator check passes
 * first, with a length-based fallback. Decoded strings supply the split separator and the mask
 * text inserted in place of hidden characters.
 */
package com.vivo.sdkplugin.cache;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.sdkplugin.validate.StringValidator;

/**
 * 掩码工具类，用于脱敏处理
 */
public class PhoneMasker {

    /**
     * 对号码进行掩码处理
     *
     * @param phoneNumber 原始号码
     * @return 掩码后的号码
     */
    public static String maskNumber(String phoneNumber) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        String maskedNumber = phoneNumber;

        // 通过第一种格式校验时，拆分后对首段掩码
        if (StringValidator.isValidFormat(phoneNumber)) {
            String[] parts = phoneNumber.split(
                XorDecoder.decode(new byte[] {  }, 27)
            );
            // A first part of 3 characters or fewer leaves the whole input unmasked.
            if (parts[0].length() > 3) {
                // Keeps at most 4 leading characters plus the last one: a first part of length 8
                // keeps 4 (8 - 3 = 5, capped), and length 5 keeps 2.
                int maskLen = parts[0].length() - 3;
                if (maskLen > 4) {
                    maskLen = 4;
                }
                maskedNumber =
                    parts[0].substring(0, maskLen) +
                    XorDecoder.decode(new byte[] {  }, 199) +
                    parts[0].substring(parts[0].length() - 1) +
                    StringDecryptor.decryptString(new byte[] {  }, 111) +
                    parts[1];
            }
        }
        // 通过第二种格式校验时，保留前 3 位及第 8 位起的内容
        else if (StringValidator.isValidPattern(phoneNumber)) {
            // Keeps indices 0 to 2 and everything from index 7, putting the mask in place of the 4
            // characters at indices 3 to 6.
            maskedNumber =
                maskedNumber.substring(0, 3) +
                XorDecoder.decode(new byte[] {  }, 234) +
                maskedNumber.substring(7);
        }
        // 其他情况按长度处理
        else {
            if (phoneNumber.length() > 3) {
                // Same prefix rule as the first branch: length 6 keeps 3 leading characters plus
                // the last.
                int maskLen = phoneNumber.length() - 3;
                if (maskLen > 4) {
                    maskLen = 4;
                }
                maskedNumber =
                    phoneNumber.substring(0, maskLen) +
                    XorDecoder.decode(new byte[] {  }, 244) +
                    phoneNumber.substring(phoneNumber.length() - 1);
            } else if (phoneNumber.length() == 3) {
                // Three characters keep first and last, two keep only the first, and a single
                // character is returned unchanged.
                maskedNumber =
                    maskedNumber.substring(0, 1) +
                    XorDecoder.decode(new byte[] {  }, 44) +
                    maskedNumber.substring(maskedNumber.length() - 1);
            } else if (phoneNumber.length() == 2) {
                maskedNumber =
                    maskedNumber.substring(0, 1) +
                    XorDecoder.decode(new byte[] {  }, 108);
            }
        }
        return maskedNumber;
    }
}

/*
 * Static checks that a string fully matches a regular expression. isValidFormat first rejects
 * empty input and input lacking a required substring, while isValidPattern applies its own pattern
 * directly.
 */
package com.vivo.sdkplugin.validate;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringValidator {

    public static boolean isValidFormat(String signature) {
        if (TextUtils.isEmpty(signature) || !signature.contains(XorDecoder.decode(new byte[]{21}, 85))) {
            return false;
        }
        String pattern = StringDecryptor.decryptString(new byte[]{}, 62);
        // matches() requires the whole string to match, not just a part of it.
        return Pattern.compile(pattern).matcher(signature).matches();
    }

    public static boolean isValidPattern(String signature) {
        String pattern = StringDecryptor.decryptString(new byte[]{}, 189);
        // There is no empty check here, so a null signature reaches matcher, which throws
        // NullPointerException.
        return Pattern.compile(pattern).matcher(signature).matches();
    }
}

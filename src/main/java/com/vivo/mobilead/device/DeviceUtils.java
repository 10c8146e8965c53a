/*
 * Identifies the device maker by matching Build.MANUFACTURER, Build.BRAND and, in one check,
 * Build.DISPLAY against decoded constant strings. All checks are stateless static predicates. Some
 * also treat a non-empty result from reflectString as a match, so they consult a reflected static
 * lookup in addition to the Build fields.
 */
package com.vivo.mobilead.device;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class DeviceUtils {

    /**
     * 通过反射调用带两个字符串参数的静态方法
     * @param first 第一个参数
     * @param second 第二个参数
     * @return 调用结果，失败时返回空字符串
     */
    public static String reflectString(String first, String second) {
        // Stays null unless the reflected call succeeds and returns a String. The final line turns
        // null into an empty string, so callers only need to test for emptiness.
        String result = null;
        try {
            // XorDecoder produces both the class name and the method name at run time. The method
            // must be public and static and take exactly two String parameters, or getMethod or
            // invoke throws.
            final Class<?> clazz = Class.forName(XorDecoder.decode(new byte[]{}, 175));
            final String methodName = XorDecoder.decode(new byte[]{}, 250);
            final Class<?>[] paramTypes = { String.class, String.class };
            final Method method = clazz.getMethod(methodName, paramTypes);
            final Object[] params = { first, second };
            // invoke ignores the receiver for a static method, so passing the Class object works.
            // A non-String return raises ClassCastException, which the catch also absorbs.
            result = (String) method.invoke(clazz, params);
        } catch (final Throwable ex) {
            // Any Throwable, including a missing class or method, is logged and becomes the
            // empty-string result instead of propagating.
            DebugLog.log(StringDecryptor.decryptString(new byte[]{}, 233) + ex);
        }

        return result == null ? "" : result;
    }

    public static boolean isVendorTwelve() {
        // Each vendor check is a case-insensitive exact match on the manufacturer or the brand,
        // and a match on either field is enough.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 50))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 255));
    }

    public static boolean isVendorOne() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 45))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 102));
    }

    public static boolean hasReflectedValueOne() {
        // True only when the reflected lookup yields a non-empty string. Both a failed lookup and
        // an empty value give false.
        return !TextUtils.isEmpty(reflectString(XorDecoder.decode(new byte[]{}, 74), ""));
    }

    public static boolean isVendorTwo() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 128))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 122))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 237));
    }

    public static boolean isVendorThree() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 117))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 32))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 240));
    }

    public static boolean isVendorFour() {
        // Besides the exact manufacturer and brand matches, this check accepts any build display
        // string whose upper-cased form contains the decoded token, so partial matches count here.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 245))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 70))
                || Build.DISPLAY.toUpperCase().contains(XorDecoder.decode(new byte[]{}, 189));
    }

    public static boolean hasReflectedValueTwo() {
        return !TextUtils.isEmpty(reflectString(StringDecryptor.decryptString(new byte[]{}, 108), ""));
    }

    public static boolean isVendorFive() {

        return Build.MANUFACTURER.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 87))
                || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 246));
    }

    public static boolean isVendorSix() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 21))
                || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 74));
    }

    public static boolean isVendorSeven() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 160))
               || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 169));
    }

    public static boolean isVendorEight() {
        // The last clause falls back to the reflected lookup. A device therefore matches even when
        // its manufacturer and brand differ, as long as that lookup returns a non-empty value.
        return Build.MANUFACTURER.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 155))
               || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 181))
               || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 54))
               ||  !TextUtils.isEmpty(reflectString(StringDecryptor.decryptString(new byte[]{}, 114), ""));
    }

    public static boolean isVendorNine() {
        return Build.MANUFACTURER.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 139)) 
                   || Build.BRAND.equalsIgnoreCase(XorDecoder.decode(new byte[]{}, 60));
    }

    public static boolean isVendorTen() {
        final String manufacturer = Build.MANUFACTURER;
        // An empty or null manufacturer returns false before toLowerCase is reached, which would
        // throw on null.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        // Matching here is looser than in the other checks: a substring or a prefix of the
        // lower-cased manufacturer is enough, and the brand is not consulted.
        return manufacturer.toLowerCase().contains(XorDecoder.decode(new byte[]{}, 30))
                || manufacturer.toLowerCase().startsWith(StringDecryptor.decryptString(new byte[]{}, 52));
    }

    public static boolean isVendorEleven() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 159))
               || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 241))
               || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 65));
    }
}

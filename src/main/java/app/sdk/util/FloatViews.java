/*
 * Declares a 2500 millisecond delay and four string keys that are decoded once when the class
 * loads. It also declares one public entry point, which takes an Activity and a flag, and three
 * private helpers that each take an Activity.
 */
package app.sdk.util;

import android.app.Activity;

import app.crypto.codec.StringDecoder2;

public class FloatViews {

    private static final Long SHOW_DELAY = 2500l;

    /**
     * Each key is produced by StringDecoder2 from a byte array and an integer selector during
     * static initialization.
     */
    private static final String KEY_EMAIL = StringDecoder2.decodeAndDecrypt(new byte[]{}, 5);
    private static final String KEY_QQ = StringDecoder2.decodeAndDecrypt(new byte[]{}, 125);
    private static final String KEY_SHOW_PRIVACY = StringDecoder2.decodeAndDecrypt(new byte[]{}, 141);
    private static final String KEY_SHOW_MORE = StringDecoder2.decodeAndDecrypt(new byte[]{}, 52);

    public static void showFloatViews(final Activity activity, boolean showCloseCenter) {
    }


    private static void showFeedbackFloatIcon(final Activity activity) {
    }

    private static void showMoreGameFloatIcon(Activity activity) {
    }
    private static void showPrivacyIcon(final Activity activity) {
    }
}

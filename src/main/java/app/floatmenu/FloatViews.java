/*
 * Holds constants for floating icons shown over an activity: a show delay of 2500 milliseconds and
 * four string keys, each decoded once when the class loads. The public entry point takes the
 * activity and a flag saying whether the icons should be shown.
 */
package app.floatmenu;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;

public class FloatViews {

    private static final Long SHOW_DELAY = Long.valueOf(2500L);
    private static final String KEY_EMAIL = XorDecoder.decode(new byte[]{}, 81);
    private static final String KEY_QQ = StringDecryptor.decryptString(new byte[]{}, 251);
    private static final String KEY_SHOW_PRIVACY = StringDecryptor.decryptString(new byte[]{}, 36);
    private static final String KEY_SHOW_MORE = StringDecryptor.decryptString(new byte[]{}, 242);

    private static void showFeedbackFloatIcon(Activity activity) {
    }

    private static void showMoreGameFloatIcon(Activity activity) {
    }

    private static void showPrivacyIcon(Activity activity) {
    }

    public static void showFloatViews(Activity activity, boolean show) {
    }
}

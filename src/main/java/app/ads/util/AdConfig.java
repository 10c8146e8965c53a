/*
 * Stores a caller-supplied string in the app-wide preferences under a decoded key, and exposes a
 * decoded preference key constant.
 */
package app.ads.util;

import app.ads.core.AppContextHolder;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdConfig {
    public static boolean checkConfig(String var, int k) {
        AppContextHolder.getInstance().getPrefs().putString(StringDecoder.decode(new byte[]{}, 217), var, StringDecoder2.decodeAndDecrypt(new byte[]{}, 73));
        throw null;
    }

    /**
     * Decoded once, when the class is initialised.
     */
    public static final String PREF_KEY = StringDecoder2.decodeAndDecrypt(new byte[]{}, 26);
}

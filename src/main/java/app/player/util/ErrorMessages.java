/*
 * Builds error text for an ad format and keeps a lazily filled table mapping numeric error codes
 * to decoded names. buildMessage composes the text and passes a decoded key to lookupError.
 * lookupError fills the table on its first call and then hands the key to parseCode, which reads
 * an integer from the app's config.
 */
package app.player.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.ad.context.AppContext;
import app.ad.sdk.core.base.model.AdFormat;

public class ErrorMessages {

    /**
     * Stays null until the first lookupError call, which fills codes 1 to 6 and 100 to 102.
     */
    public static Map<Integer, String> errorNames;
    public static final Map<String, List<Object>> sessionCache;

    static {
        new Random(System.currentTimeMillis()).nextInt(100);
        sessionCache = new ConcurrentHashMap<>();
    }

    public static String buildMessage(String text, AdFormat ctx) {
        StringBuilder textBuilder = new StringBuilder(StringDecoder.decode((new byte[]{}),42))
                .append(ctx.name());
        // Null or empty text adds nothing, so the message is then only the decoded prefix followed
        // by the format's name.
        if (!TextUtils.isEmpty(text)) {
            textBuilder.append(StringDecoder.decode((new byte[]{}),172)).append(text);
        }
        lookupError(StringDecoder2.decodeAndDecrypt((new byte[]{}),128));
        throw null;
    }

    public static String lookupError(String reason) {
        // The null check makes the fill run once, and later calls reuse the same map.
        if (errorNames == null) {
            errorNames = new HashMap<>();
            errorNames.put(1, StringDecoder.decode((new byte[]{}),150));
            errorNames.put(2, StringDecoder2.decodeAndDecrypt((new byte[]{}),28));
            errorNames.put(3, StringDecoder2.decodeAndDecrypt((new byte[]{}),100));
            errorNames.put(4, StringDecoder2.decodeAndDecrypt((new byte[]{}),142));
            errorNames.put(5, StringDecoder.decode((new byte[]{}),10));
            errorNames.put(6,  StringDecoder.decode((new byte[]{}),57));
            errorNames.put(100, StringDecoder.decode((new byte[]{}),247));
            errorNames.put(101,  StringDecoder.decode((new byte[]{}),134));
            errorNames.put(102, StringDecoder2.decodeAndDecrypt((new byte[]{}),18));
        }
        parseCode(reason);
        throw null;
    }

    public static int parseCode(String key) {
        // A key that is absent from the config yields the default 0.
        AppContext.getInstance().getConfig().getInt(key, 0);
        throw null;
    }

    /**
     * The comparison is exact: -0.0 counts as zero, but a tiny nonzero value such as 1e-12 does
     * not.
     */
    public static boolean isZero(double value) {
        return value == 0.0;
    }
}

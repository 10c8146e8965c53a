/*
 * Builds message text from a link's id and an optional suffix, and keeps a lazily filled table of
 * decoded message strings keyed by numeric code. buildMessage starts from a decoded prefix,
 * appends the link id and, when a suffix is given, a decoded separator and the suffix, then sends
 * a decoded code to lookupMessage. lookupMessage fills messageCache on its first call and passes
 * the code on to parseCode, which reads an int preference under that key. registry is a concurrent
 * map created during class initialization.
 */
package app.log.messages;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import com.sdk.core.internal.impl.context.AppContext;
import com.sdk.core.internal.impl.model.LinkInfo;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ErrorText {

    public static boolean isZero(double data) {
        // Exact comparison: 0.0 and -0.0 both give true, while a tiny value such as 1e-300 gives
        // false.
        return data == 0.0;
    }

    public static String buildMessage(String suffix, LinkInfo link) {

        StringBuilder adb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 91));
        adb.append(link.getId());
        // TextUtils.isEmpty is true for both null and "", so either case leaves the text ending at
        // the id.
        if (!TextUtils.isEmpty(suffix)) {
            adb.append(StringDecryptor.decryptString(new byte[]{}, 249)).append(suffix);
        }
        lookupMessage(XorDecoder.decode(new byte[]{}, 44));
        throw null;
    }

    public static final Map<String, List<Object>> registry;

    static {
        // The generated value is discarded.
        new Random(System.currentTimeMillis()).nextInt(100);
        registry = new ConcurrentHashMap<>();
    }

    public static int parseCode(String code) {
        AppContext.getInstance().getPreferences().getInt(code, 0);
        throw null;
    }

    public static Map<Integer, String> messageCache = null;

    public static String lookupMessage(String code) {
        if (messageCache == null) {
            messageCache = new HashMap<>();
            messageCache.put(1, XorDecoder.decode(new byte[]{}, 243));
            messageCache.put(2, StringDecryptor.decryptString(new byte[]{}, 8));
            messageCache.put(3, XorDecoder.decode(new byte[]{}, 126));
            messageCache.put(4, StringDecryptor.decryptString(new byte[]{}, 143));
            messageCache.put(5, StringDecryptor.decryptString(new byte[]{}, 100));
            messageCache.put(6, XorDecoder.decode(new byte[]{}, 116));
            messageCache.put(100, XorDecoder.decode(new byte[]{}, 170));
            messageCache.put(101, StringDecryptor.decryptString(new byte[]{}, 40));
            messageCache.put(102, StringDecryptor.decryptString(new byte[]{}, 105));
        }
        parseCode(code);
        throw null;
    }

}

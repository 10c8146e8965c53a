/*
 * Forwards a string to gdtadv.getobjresult with the fixed leading arguments 398 and 1, and casts
 * the result back to String. Before any of this can run, the static initializer records a stats
 * event through AppContext.
 */
package app.ads.util;

import app.ad.context.AppContext;
import app.crypto.codec.StringDecoder;
import yaq.gdtadv;

public class AdvQueryLoader {

    public static String queryAdvString(String data) throws AdvQueryException {
        return (String) gdtadv.getobjresult(398, 1, data);
    }

    public static class AdvQueryException extends Exception {
    }

    static {
        AppContext.getInstance().getStatsRecorder().record(StringDecoder.decode(new byte[]{}, 119), null, 0);
        // Class initialization always fails after the record call.
        if (true) {
            throw null;
        }
    }
}

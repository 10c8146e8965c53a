/*
 * Caches orders in memory as a list of CachedOrder records and a string-to-string map, with a last
 * key alongside them. Native methods take a Context and a name, parse encoded order strings into
 * one record or a list of them, and report a count and a string. The nested record's accessors are
 * native too.
 */
package app.account.model;

import android.content.Context;
import android.support.util.xgtgU8lt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCache {
    public String lastKey;
    public List<CachedOrder> orders;
    public HashMap<String, String> cacheMap;

    static {
        xgtgU8lt.classes3Init0(40);
    }

    /**
     * Both collections start empty rather than null, so native code can add to them straight away,
     * and lastKey starts null.
     */
    public OrderCache() {
        cacheMap = new HashMap<String, String>();
        orders = new ArrayList<CachedOrder>();
        lastKey = null;
    }

    public native String O0o0OO0();

    public native int O0o0oo0();

    public native CachedOrder OooOo0(String encodedOrder, int status);

    public native void OooooO(Context context, String name);

    public native List<CachedOrder> o0ooO(String encodedOrder);

    public final native String oO0ooO0(Context context, String name);

    public native CachedOrder ooo0o0O0(String encodedOrder);

    public static class CachedOrder {
        public String orderId;
        public int status;
        public String productId;
        public String payload;
        /**
         * Stored as a float, so money amounts may carry binary rounding error.
         */
        public float amount;

        static {
            xgtgU8lt.classes3Init0(278);
        }

        /**
         * productId and payload start as empty strings, while orderId stays null and status stays
         * 0 by Java defaults.
         */
        public CachedOrder() {
            productId = "";
            payload = "";
            amount = 0;
        }

        public native String O0o0OO0();

        public native void O0o0oo0(String value);

        public native void OO0o0OO(String value);

        public native void OoOO(int value);

        public native String OooOo0();

        public native void OooooO(String value);

        public native int o0ooO();

        public native String oO0ooO0();

        public native void oOOooO0(float value);

        public native String ooo0o0O0();
    }
}

// Stand-in for the template engine's text helpers (com.vivo.advv, a relocated VirtualView).
package com.vivo.advv;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

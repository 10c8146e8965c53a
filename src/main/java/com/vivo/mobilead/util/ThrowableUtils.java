package com.vivo.mobilead.util;

/** Text of a throwable for a log line. */
public class ThrowableUtils {
    public static String describe(Throwable throwable) {
        return throwable == null ? "" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}

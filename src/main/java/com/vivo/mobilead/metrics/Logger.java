/*
 * Forwards info and error messages to VADLog only while a shared volatile flag is true; the flag
 * starts out false.
 */
package com.vivo.mobilead.metrics;

import com.vivo.mobilead.util.VADLog;

public class Logger {

    private static volatile boolean enabled = false;

    public static void info(String tag, String msg) {
        if (enabled) {
            VADLog.info(tag, msg);
        }
    }

    public static void error(String tag, String error) {
        if (enabled) {
            VADLog.error(tag, error);
        }
    }
}

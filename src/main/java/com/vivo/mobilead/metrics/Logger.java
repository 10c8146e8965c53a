package com.vivo.mobilead.metrics;

import sdk.logging.LogPrinter;

public class Logger {

    private static volatile boolean enabled = false;

    public static void info(String tag, String msg) {
        if (enabled) {
            LogPrinter.info(tag, msg);
        }
    }

    public static void error(String tag, String error) {
        if (enabled) {
            LogPrinter.error(tag, error);
        }
    }
}

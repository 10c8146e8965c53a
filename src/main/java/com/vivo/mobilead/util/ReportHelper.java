package com.vivo.mobilead.util;

/** Reports a load that failed, with its values in the order the caller gives them. */
public class ReportHelper {

    public static void reportFailure(String... values) {
        AdActionUtils.report("loadFailure", null, null, (Object[]) values);
    }
}

package com.vivo.unionsdk;

/**
 * The order servers' addresses and the page whose cookies hold the account: settings, as the servers
 * are not part of this build.
 */
public final class UnionConstants {
    public static String QUERY_UNFINISHED_ORDERS_URL = "";
    public static String REPORT_PAID_ORDERS_URL = "";
    public static String ORDER_INFO_KEY = "";

    private UnionConstants() {
    }
}

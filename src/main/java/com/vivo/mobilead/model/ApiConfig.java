package com.vivo.mobilead.model;

import com.vivo.mobilead.model.click.ClickType;

/** Api constants. */
public class ApiConfig {
    /** The ad server's address, a setting ("ad.server.url"): the addresses in the code are hidden. */
    public static String SERVER_URL = System.getProperty("ad.server.url", "");
    /** Where the ad list is requested. */
    public static String AD_REQUEST_URL = SERVER_URL + "/ad/list";
    /** Where events such as bidding results are reported. */
    public static String REPORT_URL = SERVER_URL + "/report";

    public static class ClickScene {
        public static final int WIDGET = ClickType.CLICK;
    }

    /** Where a click came from: DEFAULT is a plain click on the ad. */
    public static class ClickSource {
        public static final int DEFAULT = ClickType.CLICK;
        /** A click that an ad page's script made. */
        public static final int JS_CLICK = 2;
    }

    /** The kinds of event report: CLICK is a click on the ad. */
    public static class EventType {
        public static final int CLICK = ClickType.CLICK;
    }

    /** The kinds of track report: JS_TRACK is one a template page asks for. */
    public static class TrackType {
        public static final int JS_TRACK = 1;
    }
}

package com.vivo.mobilead.track.constant;

/** Codes of the ad's track events. */
public class TrackConstants {
    /** The code of an event without a more particular one. */
    public static final Integer DEFAULT_CODE = 0;
}

package com.vivo.mobilead.constant;

public class MediaConstants {

    /** The ad sources that answer through other networks. */
    public static class Source {
        public static final Integer KS = 4;
    }
}

package com.vivo.mobilead.global.config;

/** The ad source that answers through the Tencent network. */
public class Status {
    public static int code = 2;
}

package com.vivo.mobilead.model;

/** An error of the ad SDK: a message and a code. */
public class GalbeTecError {
    private final String msg;
    private final int code;

    public GalbeTecError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public int getErrorCode() {
        return code;
    }
}

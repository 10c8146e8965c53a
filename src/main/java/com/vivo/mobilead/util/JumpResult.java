package com.vivo.mobilead.util;

/** Whether a jump opened, and why not. */
public class JumpResult {
    public boolean success;
    public int code;
    public String message;

    public JumpResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}

package com.vivo.mobilead.util;

/** How a load through another ad network ended: success, or the code and message of its failure. */
public class ResultInfo {
    private boolean success;
    private int code;
    private String message;
    private int status;

    public ResultInfo setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public ResultInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    /** The ad source that answered. */
    public ResultInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}

package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.result.DataResult;

/**
 * The channel server's answer: whether the request went through and whether the channel is bound.
 */
public class ChannelInfoResult extends DataResult {
    private String message;
    private boolean bound;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    /** The server answered with code 0. */
    public boolean isSuccess() {
        return getCode() == 0;
    }
}

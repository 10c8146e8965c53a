package com.vivo.ad.model;

import java.io.Serializable;

/** What the SDK notes about one ad while it is shown: how it was requested and whether its close was reported. */
public class AdSettings implements Serializable {
    private int requestType;
    private boolean closeReported;

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getText() {
        return String.valueOf(requestType);
    }

    public boolean isCloseReported() {
        return closeReported;
    }

    public void setCloseReported(boolean closeReported) {
        this.closeReported = closeReported;
    }
}

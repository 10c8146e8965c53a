package com.vivo.unionsdk.open;

/** The device's ids as the device-id provider gives them. */
public class IdInfo {
    private final String vaid;

    public IdInfo(String vaid) {
        this.vaid = vaid;
    }

    public String getVaid() {
        return vaid;
    }
}

package com.vivo.mobilead.device;

/** The answer of a bound id service. */
public interface IdentifierCallback {
    void onSuccess(String id);

    void onFailure(Exception e);
}

package com.vivo.mobilead.net;

/** Receives what a request parsed from the server's answer. */
public interface ErrorListener<T> {
    void onResponse(T response);
}

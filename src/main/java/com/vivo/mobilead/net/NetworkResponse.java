package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/** The body and the headers (first value of each) of a server's answer. */
public class NetworkResponse {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public NetworkResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}

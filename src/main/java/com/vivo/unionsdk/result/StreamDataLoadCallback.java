package com.vivo.unionsdk.result;

import java.io.InputStream;

/** Takes a server answer as a stream (a download) instead of a parsed result. */
public interface StreamDataLoadCallback extends DataLoadCallback {
    void onStreamLoaded(InputStream in);
}

package com.vivo.unionsdk.result;

/** Hears the end of a server request. */
public interface DataLoadCallback {
    void onDataLoadSucceeded(DataResult result);

    void onDataLoadFailed(ResultError error);
}

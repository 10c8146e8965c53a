package com.vivo.unionsdk.result;

import java.io.InputStream;

/** Hears the end of a download. */
public interface DataLoadCallback2 {
    void onDataLoaded(InputStream in);

    void onDataLoadFailed(ResultError error);
}

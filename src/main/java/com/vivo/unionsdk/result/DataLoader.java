package com.vivo.unionsdk.result;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts server requests on a worker thread (an HttpDataTask each).
 */
public final class DataLoader {
    private DataLoader() {
    }

    /** A POST of the parameters to the url; the answer goes through the parser to the callback. */
    public static void load(String url, Map<String, String> params, DataLoadCallback callback,
            DataParser parser) {
        HashMap<String, String> copy = params == null ? null : new HashMap<>(params);
        ThreadUtils.runOnWorkerThread(new HttpDataTask(copy, 1, url, callback, parser));
    }

    /** A request with the given method whose answer is read as a stream (a download). */
    public static void load(String url, int requestMethod, HashMap<String, String> params,
            final DataLoadCallback2 callback, DataParser parser) {
        StreamDataLoadCallback stream = new StreamDataLoadCallback() {
            @Override
            public void onStreamLoaded(InputStream in) {
                callback.onDataLoaded(in);
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
            }

            @Override
            public void onDataLoadFailed(ResultError error) {
                callback.onDataLoadFailed(error);
            }
        };
        ThreadUtils.runOnWorkerThread(new HttpDataTask(params, requestMethod, url, stream, parser));
    }
}

/*
 * Makes sure the resource at one URL is present in the disk cache and reports the outcome as a
 * Callable. A null URL fails at once. A URL already in the main cache succeeds without network
 * work. Otherwise it is fetched through NetRequest and HttpRequest with up to three attempts. Each
 * path calls the listener at most once and returns 0 for success or 1 for failure.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.VADLog;

import java.util.concurrent.Callable;

public class PreloadTask implements Callable<Integer> {

    private String url;
    private PreloadListener listener;

    public PreloadTask(String token, String url, PreloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Integer call() throws Exception {
        if(url == null){
            if(listener != null) {
                // A missing URL is reported with its own fixed error code 402122, apart from the
                // network error codes used below.
                listener.onFailure(new AdError(402122, StringDecryptor.decryptString(new byte[]{}, 38), null, null));
            }
            return 1;
        }
        boolean isExist = DiskCache.getInstance().hasMainCache(url);
        // The log message ends with the cache-hit boolean, for example "...true" on a hit.
        String logsContent = StringDecryptor.decryptString(new byte[]{}, 64) + isExist;
        VADLog.info(StringDecryptor.decryptString(new byte[]{}, 99), logsContent);
        if (isExist) {
            if(listener != null) {
                listener.onSuccess();
            }
            return 0;
        }

        NetRequest preloadRequest = new NetRequest(url, null);
        HttpRequest httpRequest = new HttpRequest(preloadRequest);
        try {
            // A RequestException that is still raised after the retries becomes an AdError
            // carrying the same code and message. Other exceptions propagate out of call() without
            // any listener callback.
            httpRequest.executeWithRetry(3);
        } catch(RequestException e) {
            if(listener != null) {
                listener.onFailure(new AdError(e.getErrorCode(), e.getErrorMessage(), null, null));
            }
            return 1;
        }

        if(listener != null) {
            listener.onSuccess();
        }
        return 0;
    }
}

/*
 * Measures a downloaded resource and stores its body in the disk cache, keyed by the request URL.
 * parse first reads the stream's available byte count, falls back to a header value when that
 * count is zero, then hands the stream to DiskCache. One static lock makes parse calls from all
 * instances run one at a time.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.cache.DiskCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ResourceRequest extends BaseRequest<ResourceRequest.ResponseInfo> {

    /**
     * Static, so it is shared by every ResourceRequest, not held per request.
     */
    private static byte[] LOCK = new byte[0];

    private String url2;

    public ResourceRequest(String url, ErrorListener errorListener) {
        super(1, url, errorListener);
        // Kept as the disk cache key used in parse.
        url2 = url;
    }

    @Override
    public ResponseInfo parse(NetworkResponse response) {
        synchronized (LOCK) {
            ResponseInfo responseInfo = new ResponseInfo();
            try {
                if (response != null && response.inputStream != null) {
                    // An IOException here leaves length at 0, so the header fallback below still
                    // gets a chance.
                    responseInfo.length = response.inputStream.available();
                }
            } catch (IOException e) {
            }
            try {
                // fall back to the length given in the headers
                if (responseInfo.length == 0 && response != null &&
                        response.headers != null && response.headers.containsKey(XorDecoder.decode(new byte[]{}, 205))) {
                    String lengthStr = response.headers.get(StringDecryptor.decryptString(new byte[]{}, 107));
                    if (!TextUtils.isEmpty(lengthStr)) {
                        // A header value of "2048" gives length 2048; a non-numeric value throws
                        // and is swallowed, leaving 0.
                        responseInfo.length = Long.parseLong(lengthStr);
                    }
                }
            } catch (Exception ignored) {
            }
            if (response != null && response.inputStream != null) {
                // Runs after the length is read, so the cache gets the stream after available()
                // has been queried.
                DiskCache.getInstance().saveToFileCache(url2, response.inputStream);
            }
            return responseInfo;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    public static class ResponseInfo {
        public long length;
    }


}

package com.vivo.mobilead.net;

import com.vivo.mobilead.cache.DiskCache;

import java.util.Map;

/** Fetches an image and keeps its bytes in the main disk cache under its URL. */
public class NetRequest extends BaseRequest<NetRequest.Result> {
    private final String imageUrl;

    public NetRequest(String url, ErrorListener errorListener) {
        super(1, url, errorListener);
        imageUrl = url;
    }

    @Override
    public Result parse(NetworkResponse response) {
        Result result = new Result();
        if (response != null && response.inputStream != null) {
            result.success = DiskCache.getInstance().saveToMainCache(imageUrl, response.inputStream);
        }
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class Result {
        public boolean success;
    }
}

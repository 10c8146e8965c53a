package com.vivo.mobilead.net;

import com.vivo.mobilead.cache.DiskCache;

import java.util.Map;

/** Downloads an ad's material (image, video, template) into the disk cache; gives whether it was kept. */
public class MaterialRequest extends BaseRequest<Boolean> {
    private final String materialUrl;

    public MaterialRequest(String url, ErrorListener<Boolean> listener) {
        super(1, url, listener);
        this.materialUrl = url;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Boolean parse(NetworkResponse response) {
        return response != null && response.inputStream != null
                && DiskCache.getInstance().saveToSecondaryCache(materialUrl, response.inputStream);
    }
}

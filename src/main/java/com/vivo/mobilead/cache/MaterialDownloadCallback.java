package com.vivo.mobilead.cache;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.net.ErrorListener;
import com.vivo.mobilead.util.AdActionUtils;

/** Hears whether an ad's material was kept in the disk cache, and reports it when it was not. */
public class MaterialDownloadCallback implements ErrorListener<Boolean> {
    private final AdConfig adData;
    private final String url;
    private final long startTime = System.currentTimeMillis();

    public MaterialDownloadCallback(AdConfig adData, String url) {
        this.adData = adData;
        this.url = url;
    }

    @Override
    public void onResponse(Boolean saved) {
        if (adData != null && !Boolean.TRUE.equals(saved)) {
            AdActionUtils.reportMaterialDownloadFail(adData.getTemplateName(), adData, adData.getSettingsText(), startTime, 0, url, 0L);
        }
    }
}

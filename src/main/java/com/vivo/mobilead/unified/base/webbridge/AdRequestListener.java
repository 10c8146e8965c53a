package com.vivo.mobilead.unified.base.webbridge;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

import org.json.JSONException;

import java.util.List;

/** Hears the ads an ad request got, with the time left of its timeout, or the error it ended with. */
public interface AdRequestListener {
    void onAdListLoaded(List<AdConfig> adList, long timeout) throws JSONException;

    void onAdError(AdError adError);
}

package com.vivo.mobilead.unified.base.webbridge;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;

import org.json.JSONException;

/** Hears whether the materials of a loaded ad are ready to show. */
public interface MaterialLoadListener {
    void onAdReady(AdConfig adConfig) throws JSONException;

    void onAdFailed(AdError adError) throws JSONException;
}

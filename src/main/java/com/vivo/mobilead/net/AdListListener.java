package com.vivo.mobilead.net;

import com.vivo.ad.model.AdConfig;

import java.util.List;

/** Hears the ad list that a request got, or the code and message of its failure. */
public interface AdListListener {
    void onSuccess(List<AdConfig> ads);

    void onFailure(int code, String message);
}

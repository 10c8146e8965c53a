package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

/** Hears whether a material was fetched into the disk cache ahead of showing. */
public interface PreloadListener {
    void onSuccess();

    void onFailure(AdError error);
}

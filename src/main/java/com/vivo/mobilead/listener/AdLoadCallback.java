package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.AdLoadResult;

/** Hears how a loader's ad ended: shown, or failed with its error. */
public interface AdLoadCallback {
    void onResult(AdLoadResult result);
}

package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;
import java.util.List;

/**
 * Told the events of a native ad request.
 */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> data);

    void onNoAD(AdError error);

    void onAdShow(NativeResponse response);

    void onClick(NativeResponse response);

    void onAdClose();
}

package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/** What a native ad tells its host: loaded or not, shown, clicked and closed. */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> ads);

    void onNoAD(AdError error);

    void onAdShow(NativeResponse ad);

    void onAdClose();

    void onClick(NativeResponse ad);
}

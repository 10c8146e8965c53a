package com.vivo.mobilead.smallcard;

import com.vivo.ad.model.AdConfig;

/** What the small-card wrapper's caller hears: the card ready to place, or no card. */
public interface SmallCardCallback {
    void onLoaded(SmallCardView view, AdConfig ad);

    void onFailed();
}

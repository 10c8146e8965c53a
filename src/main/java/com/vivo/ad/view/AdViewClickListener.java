package com.vivo.ad.view;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdClickInfo;

/** Hears a card's clicks: on the card or its icon, or on its download button, with the area clicked. */
public interface AdViewClickListener {
    void onViewClick(AdConfig ad, AdClickInfo clickInfo, int area);

    void onButtonClick(AdConfig ad, AdClickInfo clickInfo, int area);
}

package com.vivo.mobilead.unified.base.view;

import com.vivo.ad.model.AdConfig;

import java.util.List;

/** What a template's views may adapt to: the ad they show and the positions its shake settings name. */
public class DynamicCondition {
    private AdConfig adData;
    private List<Integer> positions;

    public void setAdData(AdConfig adData) {
        this.adData = adData;
    }

    public AdConfig getAdData() {
        return adData;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    public List<Integer> getPositions() {
        return positions;
    }
}

package com.vivo.ad.model;

/** What a click report carries besides the touch points: the ad's code and the extra point. */
public class ClickExtraInfo {
    private final String adCode;
    private float extraX;
    private float extraY;

    public ClickExtraInfo(String adCode) {
        this.adCode = adCode;
    }

    public void setExtraX(float extraX) {
        this.extraX = extraX;
    }

    public void setExtraY(float extraY) {
        this.extraY = extraY;
    }

    @Override
    public String toString() {
        return adCode + "," + extraX + "," + extraY;
    }
}

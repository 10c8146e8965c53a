package com.vivo.ad.model;

/** What a template's animated widget does: its interaction type, animation source, click area and shake figures. */
public class AdInfo {
    private int adType;
    private String source;
    private PaddingInfo adModel;
    private ShakeParams shakeParams;

    /** A widget answering a shake (BaseAdInfo's deep types). */
    public static boolean isShakeType(int type) {
        return BaseAdInfo.isDeepType(type);
    }

    /** A widget answering a slide (BaseAdInfo's interactive types). */
    public static boolean isTouchType(int type) {
        return BaseAdInfo.isInteractiveType(type);
    }

    public static boolean isClickType(int type) {
        return new BaseAdInfo().isClickType(type);
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The address of the widget's animation. */
    public String getSourceUrl() {
        return source;
    }

    public void setAdModel(PaddingInfo adModel) {
        this.adModel = adModel;
    }

    /** Whether the widget answers a slide. */
    public boolean isSlideEnabled() {
        return isTouchType(adType);
    }

    /** The insets (dp) of the area a slide starts in. */
    public PaddingInfo getSlideArea() {
        return adModel;
    }

    public ShakeParams getShakeParams() {
        return shakeParams;
    }

    public void setShakeParams(ShakeParams shakeParams) {
        this.shakeParams = shakeParams;
    }
}

package com.vivo.mobilead.unified.base;

/** What the app asks an ad for: the position and how its video and express view behave. */
public class AdParams {
    private final String positionId;
    private final int videoPolicy;
    private final int nativeExpressWidth;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.videoPolicy = builder.videoPolicy;
        this.nativeExpressWidth = builder.nativeExpressWidth;
    }

    public String getPositionId() {
        return positionId;
    }

    /** 0: start videos by the network type, 1: always, 2: never. */
    public int getVideoPolicy() {
        return videoPolicy;
    }

    /** Width of the express view in dp; -1 when the app set none. */
    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    private String sourceAppend = "";
    private String wxAppId;
    private int floorPrice = -1;
    private int adCount = 1;

    /** The media's note that its reports carry; empty when it gave none. */
    public String getSourceAppend() {
        return sourceAppend;
    }

    /** The WeChat mini-program app id the media gave, or null. */
    public String getWxAppId() {
        return wxAppId;
    }

    /** The lowest price the media takes, or -1 for none. */
    public int getFloorPrice() {
        return floorPrice;
    }

    private com.vivo.mobilead.model.BackUrlInfo backUrlInfo;
    private Boolean audioFocus;

    /** Where a jump out of the ad leads back to; null when the media gave none. */
    public com.vivo.mobilead.model.BackUrlInfo getBackUrlInfo() {
        return backUrlInfo;
    }

    /** Whether the ad's video takes the audio focus when it plays; null to leave it to the player. */
    public Boolean getAudioFocus() {
        return audioFocus;
    }

    /** How many ads one request asks for. */
    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final String positionId;
        private int videoPolicy;
        private int nativeExpressWidth = -1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}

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

    /** Width of the express view in dp; 0 or less fills the parent. */
    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public static class Builder {
        private final String positionId;
        private int videoPolicy;
        private int nativeExpressWidth;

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

package com.vivo.mobilead.player;

/** The state of an ad's video that its click and report addresses carry: whether it plays, and four values. */
public class AdParams2 {
    private final boolean active;
    private final long primaryValue;
    private final long secondaryValue;
    private final long tertiaryValue;
    private final long quaternaryValue;

    public AdParams2(boolean active, long primaryValue, long secondaryValue, long tertiaryValue, long quaternaryValue) {
        this.active = active;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.quaternaryValue = quaternaryValue;
    }

    public boolean isActive() {
        return active;
    }

    public long getPrimaryValue() {
        return primaryValue;
    }

    public long getSecondaryValue() {
        return secondaryValue;
    }

    public long getTertiaryValue() {
        return tertiaryValue;
    }

    public long getQuaternaryValue() {
        return quaternaryValue;
    }
}

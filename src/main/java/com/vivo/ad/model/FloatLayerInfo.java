package com.vivo.ad.model;

import java.io.Serializable;

/** One float layer shown over an ad's video: its material, when it shows (seconds into the video) and its kind. */
public class FloatLayerInfo implements Serializable {
    private String materialId;
    private long startTime;
    private long endTime;
    private boolean enabled;
    private int layerType;

    public String getMaterialId() {
        return materialId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLayerType() {
        return layerType;
    }
}

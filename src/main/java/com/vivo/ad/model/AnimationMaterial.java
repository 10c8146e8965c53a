package com.vivo.ad.model;

import java.io.Serializable;

/** An animation shown behind an ad: its file's address, the colour around it, and whether it is on. */
public class AnimationMaterial implements Serializable {

    private boolean enabled;
    private String url;
    private String backgroundColor;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}

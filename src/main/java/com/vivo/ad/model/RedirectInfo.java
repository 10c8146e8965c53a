package com.vivo.ad.model;

import java.io.Serializable;

/** How a click on the ad is redirected: type 1 jumps through the ad's redirect first. */
public class RedirectInfo implements Serializable {
    private int type;

    public int getType() {
        return type;
    }
}

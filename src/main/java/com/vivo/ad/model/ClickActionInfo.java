package com.vivo.ad.model;

import java.io.Serializable;

/** What a click on the ad opens: the deep link it carries. */
public class ClickActionInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}

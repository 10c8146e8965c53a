package com.vivo.ad.model;

import java.io.Serializable;

/** The template page an ad is shown in: the page's address and the ad data (JSON) it asks for. */
public class WebTemplate implements Serializable {
    private String url;
    private String data;

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}

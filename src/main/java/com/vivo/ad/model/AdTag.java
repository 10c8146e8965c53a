package com.vivo.ad.model;

import java.io.Serializable;

/** One tag an ad carries: the text its cards show as a tip, and its type. */
public class AdTag implements Serializable {
    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.vivo.ad.model;

/** The ad's picture. */
public class ImageMaterial {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}

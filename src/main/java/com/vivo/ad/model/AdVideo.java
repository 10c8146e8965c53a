package com.vivo.ad.model;

/** The ad's video: its address and size. */
public class AdVideo {
    private String videoUrl;
    private int width;
    private int height;

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

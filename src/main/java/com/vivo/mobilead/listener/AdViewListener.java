package com.vivo.mobilead.listener;

/** Where an ad view stands on screen, as its show and click reports carry it: view, button and close button. */
public interface AdViewListener {
    String getAdCoordinate();

    String getAdAreaCover();

    String getAdAlpha();

    String getBtnCoordinate();

    String getBtnAlpha();

    String getCloseCoordinate();

    String getCloseAreaCover();

    int getCloseAlpha();
}

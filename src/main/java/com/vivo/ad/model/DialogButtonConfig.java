package com.vivo.ad.model;

/** A button of the ad's exit dialog: the seconds it counts down. */
public class DialogButtonConfig {
    private int countdown;

    public int getCountdown() {
        return countdown;
    }
}

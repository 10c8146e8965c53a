package com.vivo.mobilead.bridge;

/** What the program that loads the ad plugin offers it: a prompt to look for a newer plugin. */
public interface HostInterface {
    void touchUpdatePlugin();
}

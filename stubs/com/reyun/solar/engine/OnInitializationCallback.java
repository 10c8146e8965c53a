/*
 * Stand-in for the attribution SDK's init callback (Reyun SolarEngine), not served as a jar. No
 * SDK is here, so nothing calls it.
 */
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int status);
}

package com.cyretro.sdk;

/** What the ad SDK reports when its start completes. */
public class AppLovinSdkConfiguration {
}

package com.vivo.mobilead.model;

/** The ad SDK's start settings, handed through to its init. */
public class VAdConfig {
}

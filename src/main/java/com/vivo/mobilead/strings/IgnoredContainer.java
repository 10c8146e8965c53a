package com.vivo.mobilead.strings;

/** Marks a container whose clicks are not checked for their touch area. */
public interface IgnoredContainer {
}

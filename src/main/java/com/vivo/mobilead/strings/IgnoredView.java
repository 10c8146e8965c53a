package com.vivo.mobilead.strings;

/** Marks a view whose clicks are not checked for their touch area. */
public interface IgnoredView {
}

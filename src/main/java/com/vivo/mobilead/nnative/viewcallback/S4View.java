package com.vivo.mobilead.nnative.viewcallback;

/** Marker a view class carries; it declares nothing. */
public interface S4View {
}

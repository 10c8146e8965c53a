package com.vivo.mobilead.smallcard;

/** Told whether the small card's material was drawn. */
public interface SmallCardRenderCallback {
    void onRenderResult(boolean success);
}

package com.vivo.unionsdk.open;

/** The game's init callback, handed in through VivoConfigInfo. */
public interface InitCallback {
    void onInitFinished();
}

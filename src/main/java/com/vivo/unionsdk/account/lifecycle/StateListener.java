package com.vivo.unionsdk.account.lifecycle;

/**
 * Hears the game's foreground level as StateDispatcher tracks it (1 started ... 6 gone).
 */
public interface StateListener {
    void onStateChanged(int level);
}

package com.vivo.mobilead.util;

public interface ShowCallback {
    void show();
}

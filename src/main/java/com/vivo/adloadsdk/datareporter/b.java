package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/** Receives the plugin loader's report events, and names the source they are for. */
public interface b {
    void a(String action, HashMap<String, String> data);

    int a();
}

package com.vivo.unionsdk.cmd;

import android.content.Context;

/**
 * What the SDK knows of the other games that use it on this phone. This build keeps no record of
 * them: another package's app type is unknown (-1).
 */
public class CommandServer {
    private static CommandServer instance;

    private CommandServer() {
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}

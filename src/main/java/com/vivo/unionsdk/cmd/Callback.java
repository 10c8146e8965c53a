package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A command that the service app sends to the SDK: its key, its parameters, and what it does here.
 */
public abstract class Callback {
    private final int commandKey;
    private final Map<String, String> params = new HashMap<>();

    protected Callback(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public void putParams(Map<String, String> values) {
        params.putAll(values);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void doExec(Context context, boolean isInitSuccess);
}

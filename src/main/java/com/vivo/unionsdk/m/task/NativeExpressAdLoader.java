package com.vivo.unionsdk.m.task;

import android.content.Context;

/**
 * A task that the client's start parameters name by class; TaskRegistry runs each one's load.
 */
public interface NativeExpressAdLoader {
    void load(Context context);
}

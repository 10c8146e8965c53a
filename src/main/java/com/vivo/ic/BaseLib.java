package com.vivo.ic;

import android.content.Context;

/** The download library's base: the app context and the name it was started under. */
public class BaseLib {
    private static Context context;
    private static String name;

    public static void init(Context context, String name) {
        BaseLib.context = context.getApplicationContext();
        BaseLib.name = name;
    }

    public static Context getContext() {
        return context;
    }
}

package com.vivo.unionsdk;

import android.content.Context;

/**
 * The SDK's texts: a string resource of the game looked up by name; the name itself when there is none
 * (or before the client has started).
 */
public final class ResourceHelper {
    private static Context appContext;

    private ResourceHelper() {
    }

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getString(String name) {
        Context context = appContext;
        if (context != null && name != null && name.length() > 0) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return name;
    }
}

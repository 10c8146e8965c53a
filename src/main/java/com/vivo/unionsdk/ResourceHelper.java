package com.vivo.unionsdk;

import android.app.ActivityThread;
import android.app.Application;

/**
 * The SDK's texts: a string resource of the game looked up by name; the name itself when there is none.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(String name) {
        Application app = ActivityThread.currentApplication();
        if (app != null && name != null && name.length() > 0) {
            int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
            if (id != 0) {
                return app.getString(id);
            }
        }
        return name;
    }
}

package app.sdk.base.core.activity;

import app.sdk.core.AppContextHolder;

/** Turns an activity name from the settings into its class name; a leading "." stands for the app's package. */
public class ActivityNameResolver {

    private static final ActivityNameResolver INSTANCE = new ActivityNameResolver();

    public static ActivityNameResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(String name) {
        if (name == null) {
            return "";
        }
        if (name.startsWith(".")) {
            return AppContextHolder.getInstance().getContext().getPackageName() + name;
        }
        return name;
    }
}

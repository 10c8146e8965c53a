/*
 * Base type for analytics backends. Subclasses must implement initialization against a Context,
 * three event overloads (bare name, JSON string, string map), two payment reports and five
 * activity lifecycle hooks. trackEvent is the one non-abstract method, and it is native, so every
 * subclass inherits it as is.
 */
package sdk.analytics.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public abstract class AnalyticsAdapter {
    static {
        PFm5Lgp2X8.classes3Init0(420);
    }

    public abstract boolean init(Context ctx);
    public abstract void event(Context ctx, String name);
    public abstract void event(Context ctx, String name, String json);
    public abstract void event(Context ctx, String name, HashMap<String, String> map);
        public abstract void pay(double total, double realPrice, int count);
        public abstract void pay(double total, String cur, int count, double coins, int currencyType);
        public abstract void onCreate(Activity activity);
        public abstract void onResume(Activity activity);
        public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
        public abstract void onDestroy(Activity activity);
        public abstract void onPause(Activity activity);

        public native void trackEvent(Context ctx, String eventName, HashMap<String, String> params);
    }

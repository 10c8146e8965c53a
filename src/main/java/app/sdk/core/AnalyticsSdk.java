/*
 * Declares the analytics contract that a concrete SDK must implement: hooks for the application
 * and each activity lifecycle, event and level tracking, in-game economy calls (bonus, buy, use,
 * pay) and account sign-in and sign-off. The abstract methods leave all of that behaviour to
 * subclasses. The native methods are inherited by every subclass unless it overrides them; they
 * cover page timing, crash and real-time upload, first-launch audits, the init callback, the
 * account id and custom parameters.
 */
package app.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.xgtgU8lt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.callbacks.ReadyListener;

public abstract class AnalyticsSdk {
    // Native method registration for this class.
    static {
        // The static initializer runs once, when the class is first initialized, so this call
        // happens before any subclass instance exists. A native method with no bound
        // implementation throws UnsatisfiedLinkError when it is called.
        xgtgU8lt.classes3Init0(586);
    }

    /**
     * This is the only member that returns a value; each subclass decides what true means.
     */
    public abstract boolean init(Context context);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void setDebugMode(boolean enabled);

    public abstract void setPlayerLevel(int level);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    /**
     * Unlike the map-only event overload below, this one also carries an int value with the params
     * map.
     */
    public abstract void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String result);

    public abstract void failLevel(String level, String reason);

    public abstract void bonus(double amount, int count);

    public abstract void bonus(String item, int count, double price, int source);

    public abstract void buy(String item, int count, double price);

    public abstract void use(String item, int count, double price);

    public abstract void pay(double amount, double price, int count);

    public abstract void pay(double amount, String currency, int count, double price, int source);

    public abstract void profileSignIn(String accountId);

    public abstract void profileSignIn(String accountId, String gameId);

    public abstract void profileSignOff();

    public abstract void setOpenGLContext(GL10 gl);

    public native void onPageStart(String pageName);

    public native void onPageEnd(String pageName);

    public native void crashUpload(String path, HashMap<String, Object> options);

    public native void setFirstLaunchEvent(Context context, List<String> audits);

    public native void setDNAnalyticsInitCallBack(ReadyListener listener);

    public native void setAccountId(String accountId);

    public native void trackCustomParameter(String customParams);

    public native void trackCommonParameter(Map<String, Object> customParams);

    public native void realTimeUpload(String path, HashMap<String, Object> options);
}

/*
 * Extends AnalyticsSdk and declares every hook it overrides native. These cover initialisation, GL
 * context, debug mode, Activity and Application lifecycle, page start and end, and events with a
 * label, attributes or a count. They also cover sign-in and sign-off, level progress, payments and
 * virtual-item buy, use and bonus. Two further native statics, the public getTestDeviceInfo and
 * the private convertPayType, sit beside them. Class loading runs PFm5Lgp2X8.classes3Init0 with
 * 365 first, and the inited flag starts false.
 */
package com.sdk.bridge;

import app.sdk.core.AnalyticsSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class SdkBridge extends AnalyticsSdk {
    /**
     * Static and native, so it can be called without an instance; it returns a String array for
     * the given Context.
     */
    public native static String[] getTestDeviceInfo(Context context);

    /**
     * Private, so only members of this class can call it; it maps one int pay type to another int.
     */
    private static native int convertPayType(int payType);

    /**
     * Static final and explicitly null, so it never holds a tag string.
     */
    public static final String TAG = null;

    static {
        PFm5Lgp2X8.classes3Init0(365);
    }

    /**
     * Instance flag starting false; no Java code in this class changes it.
     */
    private boolean inited = false;

    @Override
    public native boolean init(Context app);

    @Override
    public native void setOpenGLContext(GL10 gl10);

    @Override
    public native void setDebugMode(boolean isDebug);

    @Override
    public native void onCreate(Activity act);

    @Override
    public native void onResume(Activity act);

    @Override
    public native void onPause(Activity act);

    @Override
    public native void onDestroy(Activity act);

    @Override
    public native void onActivityResult(Activity a, int requestCode, int resultCode, Intent data);

    @Override
    public native void applicationAttachBaseContext(Application app);

    @Override
    public native void applicationOnCreate(Application app);

    @Override
    public native void onPageStart(String pageName);

    @Override
    public native void onPageEnd(String pageName);

    /**
     * The three event overloads differ only in the extra data: none, a single label, or a
     * String-to-String attribute map; eventValue adds an int count to the map form.
     */
    @Override
    public native void event(Context app, String eventId);

    @Override
    public native void event(Context app, String eventId, String label);

    @Override
    public native void event(Context app, String eventId, HashMap<String, String> attributes);

    @Override
    public native void eventValue(Context app, String eventId, HashMap<String, String> attributes, int num);

    @Override
    public native void profileSignIn(String puid);

    @Override
    public native void profileSignIn(String puid, String provider);

    @Override
    public native void profileSignOff();

    @Override
    public native void setPlayerLevel(int level);

    @Override
    public native void startLevel(String level);

    @Override
    public native void finishLevel(String level, String name);

    @Override
    public native void failLevel(String level, String name);

    /**
     * pay is overloaded: this form takes cash, coin and a source code, while the later form takes
     * cash, an iapId, a quantity, a unit price and a guiderType.
     */
    @Override
    public native void pay(double cash, double coin, int source);

    @Override
    public native void buy(String item, int itemNumber, double priceInVirtualCurrency);

    @Override
    public native void use(String item, int itemNumber, double pricaInVirtualCurrency);

    /**
     * bonus is overloaded: this form grants a named item with count, virtual price and trigger,
     * while the next grants a coin amount with a source code.
     */
    @Override
    public native void bonus(String item, int itemNumber, double pricaInVirtualCurrency, int trigger);

    @Override
    public native void bonus(double coin, int source);

    @Override
    public native void pay(double cash, String iapId, int num, double price, int guiderType);

    @Override
    public native void setFirstLaunchEvent(Context context, List<String> list);
}

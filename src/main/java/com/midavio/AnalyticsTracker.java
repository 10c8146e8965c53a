package com.midavio;

import sdk.analytics.core.AnalyticsAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class AnalyticsTracker extends AnalyticsAdapter {

    @Override
    public native void event(Context context, String eventID, String tag);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void pay(double cash, String source, int coin, double payMoney, int count);

    @Override
    public native void onDestroy(Activity activity);

    static {
        PFm5Lgp2X8.classes3Init0(16);
    }

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void event(Context context, String eventID);

    @Override
    public native boolean init(Context context);

    @Override
    public native void event(Context context, String eventID, HashMap<String, String> map);

    @Override
    public native void pay(double cash, double coin, int source);
}

package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.util.Locale;

/** The device facts that ad requests and reports carry (also called as DeviceInfo and DeviceInfoUtil). */
public class DeviceInfoUtils {
    private final Context context;

    private DeviceInfoUtils(Context context) {
        this.context = context;
    }

    public static DeviceInfoUtils getInstance(Context context) {
        return new DeviceInfoUtils(context);
    }

    public static DeviceInfoUtils getInstance() {
        return new DeviceInfoUtils(GalbeTecHelper.from().getContext());
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** 1 on the maker's own phones, else 0. */
    public static int getDeviceFlag() {
        return SystemUtils.isVivoPhone() ? 1 : 0;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getDensity() {
        return metrics().density;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getDeviceId() {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 2 on a tablet-sized screen, else 1. */
    public int getDeviceType() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getOperator() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    public int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm == null ? -1 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /** Whether the maker's ad-id service may be asked; this build holds none. */
    public boolean isAdIdEnabled() {
        return false;
    }
}

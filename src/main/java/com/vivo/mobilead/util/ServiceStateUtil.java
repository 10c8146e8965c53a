package com.vivo.mobilead.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Whether the location service is on, which location sources it offers, and the last state seen. */
public class ServiceStateUtil {
    public static volatile int state;
    public static volatile boolean stateChanged;

    public static boolean isServiceDisabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !manager.isLocationEnabled();
    }

    public static List<String> getAvailableSources(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null ? new ArrayList<String>() : manager.getProviders(true);
    }
}

package com.vivo.mobilead.antifraud.deviceid;

import android.os.Build;

import com.vivo.mobilead.antifraud.cell.BatteryInfo;
import com.vivo.mobilead.antifraud.cell.BuildFieldCollector;
import com.vivo.mobilead.antifraud.cell.CellInfoCollector;
import com.vivo.mobilead.antifraud.cell.EmulatorDetector;
import com.vivo.mobilead.antifraud.cell.SensorInfo;
import com.vivo.mobilead.antifraud.cell.SystemPropertyReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the device facts the id request carries, one entry each in this order: Build fields, battery,
 * emulator signs, and with the full option also system properties, sensors and cell location.
 * Options: 1 = the last collection may be served again, 2 = full collection.
 */
public final class DeviceInfoCollector {
    public static final int OPTION_LOAD_CACHE = 1;
    public static final int OPTION_FULL = 2;

    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    private volatile String cachedInfo;

    private DeviceInfoCollector() {
    }

    public static DeviceInfoCollector getInstance() {
        return INSTANCE;
    }

    public String getCachedInfo() {
        return cachedInfo;
    }

    public synchronized String collect(int options) {
        if ((options & OPTION_LOAD_CACHE) != 0 && cachedInfo != null) {
            return cachedInfo;
        }
        try {
            JSONArray facts = new JSONArray();
            facts.put(new JSONObject(BuildFieldCollector.collectBuildFields(false)));
            facts.put(new JSONObject(BatteryInfo.getBatteryStatus()));
            facts.put(EmulatorDetector.buildDeviceSignature(Build.PRODUCT, Build.BOARD));
            if ((options & OPTION_FULL) != 0) {
                facts.put(new JSONObject(SystemPropertyReader.getSystemProperties()));
                facts.put(new JSONArray(SensorInfo.getSensorDescriptions()));
                facts.put(new JSONObject(new CellInfoCollector().getCellInfo()));
            }
            cachedInfo = facts.toString();
        } catch (Exception e) {
            return "";
        }
        return cachedInfo;
    }
}

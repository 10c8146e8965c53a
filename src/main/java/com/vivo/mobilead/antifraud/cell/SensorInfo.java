/*
 * Lists every sensor reported by the system sensor service, one string each, joining the sensor's
 * numeric type and vendor with a decoded separator. A missing context or any failure gives an
 * empty list, never null.
 */
package com.vivo.mobilead.antifraud.cell;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder2;

/**
 * 反欺诈SDK - 传感器信息采集模块。
 * 枚举设备上所有可用传感器，返回由类型和厂商拼成的描述字符串列表。
 */
public final class SensorInfo {

    public static List<String> getSensorDescriptions() {
        List<String> result = new ArrayList<>();
        try {
            Context ctx = AppContextHolder.context;
            if (ctx != null) {
                SensorManager sensorManager = (SensorManager) ctx.getSystemService(
                        StringDecoder2.decode(new byte[]{}, 92));
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor sensor : sensors) {
                    result.add(sensor.getType() + StringDecoder2.decode(new byte[]{}, 219) + sensor.getVendor());
                }
            }
        } catch (Exception ignored) {
        }
        // Entries added before an exception are kept, so the list may be partial.
        return result;
    }
}

/*
 * Reads five integer extras from a sticky broadcast intent and returns them in a map under decoded
 * keys, or an empty map when the application context, the intent or any read is unavailable.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public final class BatteryInfoCollector {
    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> batteryMap = new HashMap<>();
        Context context = AppContextHolder.context;
        // With no context there is nothing to query, so the caller gets an empty, mutable map
        // rather than null.
        if (context == null) {
            return batteryMap;
        }
        int batteryHealth;
        int batteryTemperature;
        int batteryRemaining;
        int batteryVoltage;
        int isCharging;
        try {
            // Reads the sticky broadcast without registering a real receiver.
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 194)));
            if (intent == null) {
                return batteryMap;
            }
            batteryHealth = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 231), 0);
            batteryTemperature = intent.getIntExtra(XorDecoder.decode(new byte[]{}, 76), 0);
            // Unlike the other four reads, a missing extra here defaults to 100 instead of 0.
            batteryRemaining = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 162), 100);
            batteryVoltage = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 216), 0);
            isCharging = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 204), 0);
        } catch (Exception e) {
            // Any failure during the reads returns the still-empty map, so the result holds either
            // all five entries or none.
            return batteryMap;
        }
        // Keys come from their own decode calls, separate from the extra names used for the reads
        // above.
        batteryMap.put(XorDecoder.decode(new byte[]{}, 103), batteryHealth);
        batteryMap.put(XorDecoder.decode(new byte[]{}, 72), batteryTemperature);
        batteryMap.put(XorDecoder.decode(new byte[]{}, 68), batteryRemaining);
        batteryMap.put(XorDecoder.decode(new byte[]{}, 61), batteryVoltage);
        batteryMap.put(XorDecoder.decode(new byte[]{}, 157), isCharging);
        return batteryMap;
    }
}

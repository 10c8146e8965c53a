/*
 * Collects five integer extras from the current sticky broadcast for one intent action into a map
 * keyed by decoded names. It needs AppContextHolder.context to be set beforehand. With no context,
 * no held broadcast, or any exception, the caller gets an empty or partly filled map instead of
 * null.
 */
package com.vivo.mobilead.antifraud.cell;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class BatteryInfo {
    /**
     * Builds a new map on every call, so callers may keep or change the result freely.
     */
    public static Map<String, Integer> getBatteryStatus() {
        Map<String, Integer> result = new HashMap<>();
        Context context = AppContextHolder.context;
        if (context == null) {
            return result;
        }
        try {
            // A null receiver only reads the current sticky broadcast.
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, 44)));
            if (intent == null) {
                return result;
            }
            // Missing extras fall back to 0, except the third, which defaults to 100, so all five
            // keys are written once the intent is found and nothing throws.
            int intExtra = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 179), 0);
            int intExtra2 = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 57), 0);
            int intExtra3 = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 141), 100);
            int intExtra4 = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 89), 0);
            int intExtra5 = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 45), 0);
            result.put(StringDecoder.decode(new byte[]{}, 110), Integer.valueOf(intExtra));
            result.put(StringDecoder2.decode(new byte[]{}, 165), Integer.valueOf(intExtra2));
            result.put(StringDecoder2.decode(new byte[]{}, 29), Integer.valueOf(intExtra3));
            result.put(StringDecoder2.decode(new byte[]{}, 52), Integer.valueOf(intExtra4));
            result.put(StringDecoder2.decode(new byte[]{}, 124), Integer.valueOf(intExtra5));
        } catch (Exception ignored) {
        }
        return result;
    }


}

/*
 * Forwards content-change notifications to a StatCollector by re-posting its stored type and
 * value, so the worker thread queries again and refreshes the matching cache.
 */
package com.vivo.mobilead.provider;

import android.database.ContentObserver;

import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class StatObserver extends ContentObserver {
    private StatCollector owner;
    private int eventType;
    private String eventValue;

    public StatObserver(StatCollector statCollector, int event, String value) {
        // Passing no Handler means onChange runs on the platform's dispatch thread; the actual
        // query is handed off to the collector's worker thread.
        super(null);
        owner = statCollector;
        eventType = event;
        eventValue = value;
    }

    @Override
    public void onChange(boolean selfChange) {
        StatCollector collector = owner;
        if (collector != null) {
            collector.postMessage(eventType, eventValue);
        } else {
            VADLog.error(StringDecoder.decode(new byte[]{}, 85),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 66));
        }
    }
}

/*
 * Re-posts a lookup to the owning MetricsReporter whenever the watched content changes, using the
 * type and value given at construction, so changed data is fetched again in the background.
 */
package com.vivo.mobilead.metrics;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {
    private MetricsReporter owner;
    private int type;
    private String value;

    public SettingsObserver(MetricsReporter owner, int type, String value) {
        // With a null Handler, onChange is called directly on the thread that delivers the change
        // instead of being posted to a looper.
        super(null);
        this.owner = owner;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        if (owner != null) {
            owner.postRequest(type, value);
        } else {
            Logger.error(XorDecoder.decode(new byte[]{}, 58), StringDecryptor.decryptString(new byte[]{}, 224));
        }
    }
}

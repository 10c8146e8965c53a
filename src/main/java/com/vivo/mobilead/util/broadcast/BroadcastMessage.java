/*
 * Carries a message type and a routing key, either passed in directly or read from two decoded
 * intent extras.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.crypto.codec.StringDecoder;

public class BroadcastMessage {

    public int type;
    public String key;

    public BroadcastMessage(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public BroadcastMessage(Intent intent) {
        if (intent != null) {
            // A missing type extra yields 0, which the resume replay drops. A null intent leaves
            // type 0 and key null, and the dispatcher ignores a null key.
            type = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 230), 0);
            key = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 200));
        }
    }
    public int getType() {
        return type;
    }

    public String getKey()
    {
        return key;
    }
}

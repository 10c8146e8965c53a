/*
 * Sends a message to VADLog.d under a decoded tag, but only while the static debugEnabled flag is
 * true; a null message is replaced by a decoded string first.
 */
package com.vivo.mobilead.device;

import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 有关日志的便利类
 */
public final class DebugLog {

    private static boolean debugEnabled;

    public static void log(Object message) {
        if (!debugEnabled) {
            return;
        }
        String text = message == null? StringDecoder2.decodeAndDecrypt(new byte[]{}, 10) : message.toString();
        VADLog.d(StringDecoder.decode(new byte[]{}, 138), text);
    }
}

/*
 * Returns the current session id, deciding from the seconds since the stored timestamp whether to
 * create a new id, extend the current one, or reuse it unchanged. The method is synchronized, so
 * concurrent callers never interleave their reads and writes of the store here.
 */
package com.vivo.ad.session;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SessionProvider {
    public static synchronized String getSessionId(Context ctx, SharedPreferences sp) {
        SessionStore store = SessionStore.create(ctx, sp);
        long currentTimeMills = System.currentTimeMillis();
        String id = store.getSessionId();
        long timestamp = store.getTimestamp();
        // Math.abs also counts a stored time in the future as elapsed. For example, a timestamp
        // 10,000 ms ahead of now gives 10 seconds.
        long elapsedSeconds = Math.abs(currentTimeMills - timestamp) / 1000L;
        // An empty or missing id, or an age past max age (default 28800 s), starts a new session
        // via SessionSyncer, which also saves the new id and time.
        if (TextUtils.isEmpty(id) || elapsedSeconds > store.getMaxAge()) {
            id = SessionSyncer.createSessionId(ctx, store, currentTimeMills);
            if (AdLogger.enabled) {
                AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 220), XorDecoder.decode(new byte[]{}, 188) + id + XorDecoder.decode(new byte[]{}, 29) + timestamp + StringDecryptor.decryptString(new byte[]{}, 252) + store.getMaxAge());
            }
        } else if (elapsedSeconds > store.getRefreshInterval()) {
            // Past the refresh interval (default 14400 s) but within max age, only the timestamp
            // moves to now. The id is kept, so the session keeps being extended.
            store.setTimestamp(currentTimeMills);
            if (AdLogger.enabled) {
                AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 59) + id + XorDecoder.decode(new byte[]{}, 172) + timestamp + XorDecoder.decode(new byte[]{}, 172) + store.getRefreshInterval());
            }
        } else if (AdLogger.enabled) {
            AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 227), XorDecoder.decode(new byte[]{}, 216) + id + StringDecryptor.decryptString(new byte[]{}, 177) + timestamp + XorDecoder.decode(new byte[]{}, 144) + store.getRefreshInterval());
        }
        return id;
    }
}

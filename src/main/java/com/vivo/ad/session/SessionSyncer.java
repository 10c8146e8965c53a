/*
 * Creates new session ids and fetches timing settings for them in the background from a content
 * provider. createSessionId saves a random id with its start time, then queues syncConfig on a
 * one-thread executor. loadConfig calls the provider with that id, parses the JSON reply and hands
 * the refresh interval and max age to SessionStore.updateTimes. Exceptions are logged rather than
 * thrown.
 */
package com.vivo.ad.session;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionSyncer {

    /**
     * Created on first use and then reused. With core size 0, its single thread ends after 3 idle
     * seconds, and the unbounded queue holds later tasks in submission order.
     */
    private static ExecutorService executor;

    /**
     * Runs loadConfig on the calling thread, which is the executor's worker when queued by
     * createSessionId.
     */
    public static void syncConfig(Context ctx, String sessionId, SessionStore store) {
        loadConfig(ctx, sessionId, store);
    }

    // Queries the content provider for the session config and stores the returned times.
    private static void loadConfig(Context ctx, String sessionId, SessionStore store) {
        // Stays true until a non-empty response has been received.
        boolean noConfig = true;
        try {
            Uri uri = Uri.parse(XorDecoder.decode(new byte[]{}, 107));
            Bundle param = new Bundle();
            param.putString(XorDecoder.decode(new byte[]{}, 151), sessionId);
            // ContentResolver.call passes the id in a Bundle and blocks until the provider
            // answers. A failing or unknown provider throws, and the outer catch logs it.
            Bundle result = ctx.getContentResolver().call(uri, StringDecryptor.decryptString(new byte[]{}, 80), null, param);
            if (result != null) {
                String response = result.getString(StringDecryptor.decryptString(new byte[]{}, 69));
                AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 128), StringDecryptor.decryptString(new byte[]{}, 199) + response);
                if (!TextUtils.isEmpty(response)) {
                    noConfig = false;
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.optInt(XorDecoder.decode(new byte[]{}, 55));
                        String message = json.optString(XorDecoder.decode(new byte[]{}, 140));
                        // Absent fields become -1, which updateTimes ignores. So a reply carrying
                        // only max age changes only max age.
                        long refreshInterval = json.optLong(StringDecryptor.decryptString(new byte[]{}, 167), -1L);
                        long maxAge = json.optLong(XorDecoder.decode(new byte[]{}, 195), -1L);
                        store.updateTimes(refreshInterval, maxAge);
                        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 61), XorDecoder.decode(new byte[]{}, 175) + code + StringDecryptor.decryptString(new byte[]{}, 86) + message + XorDecoder.decode(new byte[]{}, 143) + refreshInterval + XorDecoder.decode(new byte[]{}, 13) + maxAge);
                    } catch (JSONException e) {
                        // Malformed JSON is logged, but noConfig stays false because a non-empty
                        // reply did arrive.
                        AdLogger.logError(StringDecryptor.decryptString(new byte[]{}, 71), StringDecryptor.decryptString(new byte[]{}, 63), e);
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.logError(XorDecoder.decode(new byte[]{}, 55), XorDecoder.decode(new byte[]{}, 172), e);
        }
        // Reached for a null result, an empty response, or an exception thrown before a non-empty
        // response was read.
        if (noConfig) {
            AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 92), StringDecryptor.decryptString(new byte[]{}, 77));
        }
    }

    public static String createSessionId(final Context ctx, final SessionStore store, long currentTimeMills) {
        // The id is the decimal string of a random int. It is saved before the sync is queued, so
        // later reads see it even if the provider call fails.
        final String sessionId = Integer.toString(Math.abs(new Random().nextInt()));
        store.saveSession(sessionId, currentTimeMills);
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                SessionSyncer.syncConfig(ctx, sessionId, store);
            }
        });
        // Returned without waiting for the config sync.
        return sessionId;
    }
}

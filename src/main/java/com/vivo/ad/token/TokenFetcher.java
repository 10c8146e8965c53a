/*
 * Creates a random numeric token, stores it at once and returns it, while a single background
 * worker asks a content provider for settings tied to that token. The reply is a JSON string, and
 * its two interval fields are passed to PrefStore.saveTimes, which shapes how long TokenCache
 * keeps later tokens. A failure in the query or the parsing is only logged, so the returned token
 * stays stored either way.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher {
   private static ExecutorService executor;

   public static String generateToken(final Context context, final PrefStore store, long timestamp) {
      // The token is the decimal text of a random int, saved with the given timestamp before the
      // query so that it can be used at once.
      final String token = Integer.toString(Math.abs((new Random()).nextInt()));
      store.saveToken(token, timestamp);
      if (executor == null) {
         // With zero core threads, at most one thread and a 3 s keep-alive, the worker exits when
         // idle, and queued queries run one at a time in order.
         executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      }

      executor.submit(new Runnable() {
         public void run() {
            TokenFetcher.fetchConfig(context, token, store);
         }
      });
      return token;
   }

   public static void fetchConfig(Context context, String token, PrefStore store) {
      queryProvider(context, token, store);
   }

   // Asks the content provider for the token's settings and stores the returned intervals.
   private static void queryProvider(Context context, String token, PrefStore store) {
      String result;
      try {
         Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 83));
         Bundle extras = new Bundle();
         extras.putString(StringDecoder.decode(new byte[]{}, 229), token);
         // ContentResolver.call carries the token in the extras bundle; a null reply is treated as
         // no result.
         Bundle reply = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 181), null, extras);
         if (reply == null) {
            result = null;
         } else {
            result = reply.getString(StringDecoder.decode(new byte[]{}, 13));
            DebugLog.log(StringDecoder.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 27) + result);
         }
      } catch (Exception e) {
         // Any failure during the call, such as a provider that can't be found, is logged and ends
         // the method with nothing stored.
         DebugLog.logError(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 3), e);
         DebugLog.log(StringDecoder2.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 237));
         return;
      }

      // An empty or absent result leaves the stored intervals unchanged.
      if (TextUtils.isEmpty(result)) {
         DebugLog.log(StringDecoder2.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 237));
         return;
      }

      try {
         JSONObject json = new JSONObject(result);
         // The code and message are only logged, and they don't affect what is stored.
         int code = json.optInt(StringDecoder2.decode(new byte[]{}, 232));
         String message = json.optString(StringDecoder2.decode(new byte[]{}, 128));
         // A missing or non-numeric field becomes -1, which saveTimes ignores, so only positive
         // values replace the stored intervals.
         long maxAge = json.optLong(StringDecoder2.decode(new byte[]{}, 9), -1L);
         long refreshInterval = json.optLong(StringDecoder2.decode(new byte[]{}, 24), -1L);
         store.saveTimes(maxAge, refreshInterval);
         DebugLog.log(StringDecoder2.decode(new byte[]{}, 48), StringDecoder2.decode(new byte[]{}, 114)
                 + code + StringDecoder.decode(new byte[]{}, 222) + message + StringDecoder2.decode(new byte[]{}, 138) + maxAge
                 + StringDecoder2.decode(new byte[]{}, 132) + refreshInterval);
      } catch (JSONException e) {
         DebugLog.logError(StringDecoder2.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 73), e);
      } catch (Exception e) {
         DebugLog.logError(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 3), e);
      }
   }
}

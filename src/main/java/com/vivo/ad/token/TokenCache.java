/*
 * Returns the stored token while it is no older than the stored maximum age; otherwise it has
 * TokenFetcher create and store a new one. The method is synchronized on the class so that
 * concurrent callers don't each generate a token.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class TokenCache {
   public static synchronized String getCachedToken(Context context, SharedPreferences preferences) {
      PrefStore store = PrefStore.create(context, preferences);
      long now = System.currentTimeMillis();
      String token = store.getToken();
      long savedTime = store.getSavedTime();
      // The age is in whole seconds, and abs treats a timestamp in the future, such as after a
      // clock change, the same as one in the past.
      long ageSeconds = Math.abs(now - savedTime) / 1000L;
      // Example with the defaults: a token 20000 s old is kept, because 20000 ≤ 28800; at 30000 s,
      // or with no token at all, a new one is made.
      if (!TextUtils.isEmpty(token) && ageSeconds <= store.getMaxAge()) {
         if (ageSeconds > store.getRefreshInterval()) {
            // Resetting the saved time to now restarts the age, so while the refresh interval is
            // below the maximum age, a token that keeps being read never expires.
            store.setSavedTime(now);
            if (DebugLog.debugEnabled) {
               DebugLog.log(StringDecoder2.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 69) + token + StringDecoder2.decode(new byte[]{}, 254) + savedTime + StringDecoder.decode(new byte[]{}, 80) + store.getRefreshInterval());
            }

            return token;
         } else {
            if (DebugLog.debugEnabled) {
               DebugLog.log(StringDecoder2.decode(new byte[]{}, 128), StringDecoder2.decode(new byte[]{}, 45) + token + StringDecoder.decode(new byte[]{}, 64) + savedTime + StringDecoder2.decode(new byte[]{}, 194) + store.getRefreshInterval());
            }

            return token;
         }
      } else {
         String newToken = TokenFetcher.generateToken(context, store, now);
         if (DebugLog.debugEnabled) {
            DebugLog.log(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 19) + newToken + StringDecoder.decode(new byte[]{}, 18) + savedTime + StringDecoder2.decode(new byte[]{}, 224) + store.getMaxAge());
         }

         return newToken;
      }
   }
}

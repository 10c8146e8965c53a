/*
 * Wraps one SharedPreferences instance to read and write a token with its timestamp and two
 * intervals in seconds, a maximum age and a refresh interval. When nothing is stored for an
 * interval, its getter returns a default of 28800 or 14400. TokenCache reads these values to
 * decide whether a token is still usable, and TokenFetcher writes the token and, later, the
 * intervals it receives.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PrefStore {
   @NonNull
   private SharedPreferences prefs;

   private PrefStore(@NonNull SharedPreferences prefs) {
      this.prefs = prefs;
   }

   /**
    * When no preferences are passed, this falls back to the process-wide instance from
    * PrefsProvider, so callers may pass null.
    */
   public static PrefStore create(Context context, @Nullable SharedPreferences preferences) {
      SharedPreferences selected = preferences;
      if (preferences == null) {
         selected = PrefsProvider.getPreferences(context);
      }

      return new PrefStore(selected);
   }

   private SharedPreferences getPrefs() {
      return this.prefs;
   }

   public long getMaxAge() {
      return this.getPrefs().getLong(StringDecoder2.decode(new byte[]{}, 22), 28800L);
   }

   public void setSavedTime(long time) {
      this.getPrefs().edit().putLong(StringDecoder2.decode(new byte[]{}, 114), time).apply();
   }

   public void saveTimes(long first, long second) {
      // Values of zero or below are skipped, including the -1 that TokenFetcher uses for a missing
      // field, so stored values or defaults stay in place; if both are skipped, no editor is
      // opened.
      if (first > 0L || second > 0L) {
         SharedPreferences.Editor editor = this.getPrefs().edit();
         if (first > 0L) {
            editor.putLong(StringDecoder2.decode(new byte[]{}, 91), first);
         }

         if (second > 0L) {
            editor.putLong(StringDecoder.decode(new byte[]{}, 52), second);
         }

         editor.apply();
      }

   }

   public void saveToken(String token, long time) {
      // The token and timestamp go into one edit so they are applied together; apply writes to
      // disk asynchronously.
      this.getPrefs().edit().putString(StringDecoder.decode(new byte[]{}, 156), token).putLong(StringDecoder.decode(new byte[]{}, 21), time).apply();
   }

   public long getRefreshInterval() {
      return this.getPrefs().getLong(StringDecoder2.decode(new byte[]{}, 160), 14400L);
   }

   @Nullable
   public String getToken() {
      return this.getPrefs().getString(StringDecoder.decode(new byte[]{}, 98), (String)null);
   }

   public long getSavedTime() {
      return this.getPrefs().getLong(StringDecoder2.decode(new byte[]{}, 146), 0L);
   }
}

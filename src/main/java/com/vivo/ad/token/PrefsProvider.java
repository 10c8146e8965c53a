/*
 * Lazily opens one private SharedPreferences file and shares it across the process. Double-checked
 * locking on the volatile field lets only one thread create it, and after that the context
 * argument is ignored.
 */
package com.vivo.ad.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.codec.StringDecoder2;

public class PrefsProvider {
   private static volatile SharedPreferences prefs;

   @NonNull
   public static SharedPreferences getPreferences(Context context) {
      if (prefs == null) {
         synchronized (PrefsProvider.class) {
            if (prefs == null) {
               prefs = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 96), 0);
            }
         }
      }

      return prefs;
   }
}

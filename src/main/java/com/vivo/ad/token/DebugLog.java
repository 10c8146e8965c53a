/*
 * Writes info and error messages to the Android log, under a tag made of a fixed prefix plus the
 * caller's tag, and only while debugEnabled is set.
 */
package com.vivo.ad.token;

import android.util.Log;

import app.crypto.codec.StringDecoder2;

public class DebugLog {
   public static boolean debugEnabled;

   public static void log(String tag, String message) {
      if (debugEnabled) {
         Log.i(StringDecoder2.decode(new byte[]{}, 34) + tag, message);
      }

   }

   public static void logError(String tag, String message, Throwable error) {
      if (debugEnabled) {
         Log.e(StringDecoder2.decode(new byte[]{}, 99) + tag, message, error);
      }

   }
}

/*
 * Picks one IdSource by testing whether the lowercased Build.MANUFACTURER contains each of a
 * series of decoded substrings, then reads the device identifier through it with a 150 ms limit.
 * The constructor selects once, and getDeviceId reuses that choice on every call. createIdSource
 * makes the same kind of selection from the stored context, with its own decoded keys.
 * getStickyIntExtras separately reads five integer extras from a sticky broadcast through the
 * application context held by ContextHolder.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdentifier {
   /**
    * Limit in milliseconds passed to fetchIdWithTimeout on every getDeviceId call.
    */
   private static final long TIMEOUT_MS = 150L;
   /**
    * Null when the context was null or no manufacturer key matched, and getDeviceId checks for
    * that.
    */
   private IdSource idSource;
   private Context context;

   /**
    * Leaves context and idSource null, so getDeviceId on such an instance always returns the empty
    * string.
    */
   public DeviceIdentifier() {
   }

   public DeviceIdentifier(Context context) {
      this.context = context;
      String manufacturerLower;
      IdSource selectedIdSource = null;
      if (context != null) {
         // Picks the id source that matches the device manufacturer.
         manufacturerLower = Build.MANUFACTURER.toLowerCase();

         // Checks run top to bottom and the first key found in the manufacturer string decides the
         // source. A manufacturer string containing two keys therefore gets the earlier branch.
         if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 119))) {
            selectedIdSource = new VendorIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 234))) {
            selectedIdSource = new SystemPropertyIdSource(context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 31))) {
            selectedIdSource = new SerialIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 29))) {
            selectedIdSource = new ProviderIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 176))) {
            selectedIdSource = new BundleIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 17))) {
            selectedIdSource = new AdvertisingIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 130))) {
            selectedIdSource = new OpenIdSource(context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 173))) {
            selectedIdSource = new UniqueIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 102))) {
            selectedIdSource = new ContentProviderIdSource(context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 20))) {
            selectedIdSource = new ReflectionIdSource(context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 237))) {
            selectedIdSource = new BoundServiceIdSource(context);
         }
      }

      this.idSource = selectedIdSource;
   }

   public final String getDeviceId() {
      // With no selected source this returns the empty string, and otherwise the source's result
      // under TIMEOUT_MS.
      return this.idSource == null ? "" : this.idSource.fetchIdWithTimeout(TIMEOUT_MS);
   }

   /**
    * Builds a fresh source from the stored context on each call instead of reusing idSource. It
    * returns null for a null context or when no key matches, and returns at the first match.
    */
   private IdSource createIdSource() {
      if (this.context == null) {
         return null;
      } else {
         String manufacturerLower = Build.MANUFACTURER.toLowerCase();
         if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 120))) {
            return new VendorIdSource(this.context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 70))) {
            return new SystemPropertyIdSource(this.context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 9))) {
            return new SerialIdSource(this.context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 103))) {
            return new ProviderIdSource(this.context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 178))) {
            return new BundleIdSource(this.context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 77))) {
            return new AdvertisingIdSource(this.context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 197))) {
            return new OpenIdSource(this.context);
         } else if (manufacturerLower.contains(StringDecryptor.decryptString(new byte[]{}, 137))) {
            return new UniqueIdSource(this.context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 128))) {
            return new ContentProviderIdSource(this.context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 188))) {
            return new ReflectionIdSource(this.context);
         } else if (manufacturerLower.contains(XorDecoder.decode(new byte[]{}, 138))) {
            return new BoundServiceIdSource(this.context);
         } else {
            return null;
         }
      }
   }

   /**
    * Maps five decoded keys to int extras of the current sticky broadcast for a decoded action.
    * The map is empty when ContextHolder.appContext is null, when no sticky broadcast exists, or
    * when registration throws.
    */
   public static Map<String, Integer> getStickyIntExtras() {
      Map<String, Integer> stickyExtras = new HashMap();
      Context applicationContext = ContextHolder.appContext;
      if (applicationContext == null) {
         return stickyExtras;
      } else {
         try {
            // A null receiver only returns the current sticky broadcast.
            Intent stickyIntent = applicationContext.registerReceiver(null, new IntentFilter(StringDecryptor.decryptString(new byte[]{}, 80)));
            if (stickyIntent == null) {
               return stickyExtras;
            } else {
               int firstExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 166), 0);
               int secondExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 124), 0);
               // This extra defaults to 100 when it is absent, while the other four default to 0.
               int thirdExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 147), 100);
               int fourthExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 236), 0);
               int fifthExtra = stickyIntent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 74), 0);

               // Each value is stored under its own decoded map key, in the same order the extras
               // were read.
               stickyExtras.put(StringDecryptor.decryptString(new byte[]{}, 208), firstExtra);
               stickyExtras.put(XorDecoder.decode(new byte[]{}, 69), secondExtra);
               stickyExtras.put(StringDecryptor.decryptString(new byte[]{}, 113), thirdExtra);
               stickyExtras.put(StringDecryptor.decryptString(new byte[]{}, 151), fourthExtra);
               stickyExtras.put(XorDecoder.decode(new byte[]{}, 222), fifthExtra);
            }
         } catch (Exception e) {
         }

         return stickyExtras;
      }
   }
}

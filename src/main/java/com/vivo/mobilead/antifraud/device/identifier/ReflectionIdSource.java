/*
 * Gets an identifier by reflection. It loads a class by a decoded name, creates an instance with
 * the no-argument constructor, and calls a decoded method that takes a Context, casting the result
 * to String. Any exception along the way, including a missing class or a non-String result, yields
 * the empty string.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.XorDecoder;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectionIdSource extends IdSource {
   private Context context;

   public ReflectionIdSource(Context context) {
      this.context = context;
   }

   @Override
   public final String fetchId() {
      String result = "";
      try {
         Class helperClass = Class.forName(XorDecoder.decode(new byte[]{}, 165));
         Object helperInstance = helperClass.newInstance();
         Method getMethod = helperClass.getMethod(XorDecoder.decode(new byte[]{}, 33), new Class[]{Context.class});
         Object o = getMethod.invoke(helperInstance, new Object[]{this.context});
         return (String)o;
      } catch (Exception ignored) {
      }

      return result;
   }
}

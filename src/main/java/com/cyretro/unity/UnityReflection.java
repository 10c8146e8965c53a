/*
 * Reaches a Unity player class by reflection, reading a static Activity field from it and invoking
 * a method that takes three strings. Both methods share the cached unityPlayer class: whichever
 * runs first loads it by name and the other reuses it, even though each builds its own class name.
 * Failures are logged at debug level and swallowed, and GetUnityActivity then returns null.
 */
package com.cyretro.unity;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class UnityReflection {

	private static Class<?> unityPlayer;
	
	public static Activity GetUnityActivity() {
		try {
			
			Class<?> objectClass;

			if (unityPlayer == null) {
				String playerActivityString = StringDecoder2.decodeAndDecrypt(new byte[] {}, 87);
				objectClass = Class.forName(playerActivityString);
				unityPlayer = objectClass;
			} else {
				objectClass = unityPlayer;
			}
			// get(null) reads a static field; a missing field, or a value that is not an Activity,
			// throws into the catch below.
			Activity activity = (Activity) objectClass.getField(StringDecoder.decode(new byte[] {}, 194)).get(null);
			if (activity==null) Log.d(StringDecoder.decode(new byte[] {}, 80), StringDecoder2.decodeAndDecrypt(new byte[] {}, 152));
			return activity;
		} catch (Exception e) {
			Log.d(StringDecoder.decode(new byte[] {}, 76), e.toString());
		}
		return null;
	}

  public static void SendMessage(String gameObject, String method, String message) {
    try {
      Class<?> objectClass;
      if (unityPlayer == null) {
        String unityCaller = StringDecoder.decode(new byte[] {}, 151);
        objectClass = Class.forName(unityCaller);
        unityPlayer = objectClass;
      } else {
        objectClass = unityPlayer;
      }
      Method unitySendMessage = objectClass.getMethod(StringDecoder.decode(new byte[] {}, 97),
        new Class<?>[] { String.class, String.class, String.class });
      unitySendMessage.invoke(unityPlayer, gameObject, method, message);
    } catch (Exception e) {
      Log.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 98), e.toString());
    }
  }

}

/*
 * Runnable holding a share argument map, kept by reference, for a native run that shares through a
 * dialog without a caller callback.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class SocialManager$ShareDialogTask implements Runnable {
   public final HashMap data;

   static {
      xgtgU8lt.classes3Init0(604);
   }

   public SocialManager$ShareDialogTask(SocialManager manager, HashMap data) {
      this.data = data;
   }

   @Override
   public native void run();
}

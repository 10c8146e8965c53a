/*
 * Runnable holding only the invite argument map, kept by reference, for its native run.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class SocialManager$InviteTask implements Runnable {
   public final HashMap data;

   static {
      xgtgU8lt.classes3Init0(627);
   }

   public SocialManager$InviteTask(SocialManager manager, HashMap data) {
      this.data = data;
   }

   @Override
   public native void run();
}

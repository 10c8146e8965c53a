/*
 * Runnable holding a mini-program argument map, stored without copying, for its native run.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

public class SocialManager$MiniProgramTask implements Runnable {
   public final HashMap data;

   static {
      xgtgU8lt.classes3Init0(139);
   }

   public SocialManager$MiniProgramTask(SocialManager manager, HashMap data) {
      this.data = data;
   }

   @Override
   public native void run();
}

/*
 * Runnable carrying a type and a flag for a native run that performs the user-info update.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

public class SocialManager$UpdateUserInfoTask implements Runnable {
   public final int flag;
   public final int type;

   static {
      xgtgU8lt.classes3Init0(312);
   }

   /**
    * Takes type before flag, the reverse of the field declaration order, so callers must pass them
    * in that order.
    */
   public SocialManager$UpdateUserInfoTask(SocialManager manager, int type, int flag) {
      this.type = type;
      this.flag = flag;
   }

   @Override
   public native void run();
}

/*
 * Runnable holding a type and a flag for the native run that sets user info.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

public class SocialManager$SetUserInfoTask implements Runnable {
   public final int flag;
   public final int type;

   static {
      xgtgU8lt.classes3Init0(497);
   }

   /**
    * Takes type first and flag second, opposite to the field declaration order.
    */
   public SocialManager$SetUserInfoTask(SocialManager manager, int type, int flag) {
      this.type = type;
      this.flag = flag;
   }

   @Override
   public native void run();
}

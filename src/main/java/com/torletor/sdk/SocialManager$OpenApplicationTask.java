/*
 * Runnable whose only state is an int type, passed to a native run that opens an application.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

public class SocialManager$OpenApplicationTask implements Runnable {
   public final int type;

   static {
      xgtgU8lt.classes3Init0(436);
   }

   public SocialManager$OpenApplicationTask(SocialManager manager, int type) {
      this.type = type;
   }

   @Override
   public native void run();
}

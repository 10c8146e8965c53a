/*
 * Runnable whose only state is the int type given to its constructor; the logout work is in the
 * native run.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

public class SocialManager$LogoutTask implements Runnable {
   public final int type;

   static {
      xgtgU8lt.classes3Init0(215);
   }

   public SocialManager$LogoutTask(SocialManager manager, int type) {
      this.type = type;
   }

   @Override
   public native void run();
}

/*
 * Runnable holding a single int type for a native run that launches a page.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

public class SocialManager$LaunchPageTask implements Runnable {
   public final int type;

   static {
      xgtgU8lt.classes3Init0(353);
   }

   public SocialManager$LaunchPageTask(SocialManager manager, int type) {
      this.type = type;
   }

   @Override
   public native void run();
}

/*
 * Runnable holding a login type and a ResultCallback for a native run that refreshes login state.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.ResultCallback;

public class SocialManager$UpdateLoginTask implements Runnable {
   public final int type;
   public final ResultCallback callback;

   static {
      xgtgU8lt.classes3Init0(432);
   }

   /**
    * The manager argument is not kept, and only type and callback are stored.
    */
   public SocialManager$UpdateLoginTask(SocialManager manager, int type, ResultCallback callback) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public native void run();
}

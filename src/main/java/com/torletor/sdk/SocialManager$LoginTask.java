/*
 * Runnable that holds a login type and a ResultCallback, both final and set once at construction,
 * for use by its native run.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.ResultCallback;

public class SocialManager$LoginTask implements Runnable {
   public final int type;
   public final ResultCallback callback;

   static {
      xgtgU8lt.classes3Init0(364);
   }

   /**
    * The manager argument is discarded.
    */
   public SocialManager$LoginTask(SocialManager manager, int type, ResultCallback callback) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public native void run();
}

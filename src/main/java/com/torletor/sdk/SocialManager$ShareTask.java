/*
 * Runnable that captures a share argument map and a ResultCallback at construction for its native
 * run, keeping the map by reference rather than copying it.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

import app.core.callback.ResultCallback;

public class SocialManager$ShareTask implements Runnable {
   public final HashMap data;
   public final ResultCallback callback;

   static {
      xgtgU8lt.classes3Init0(419);
   }

   /**
    * The manager argument is accepted but never stored.
    */
   public SocialManager$ShareTask(SocialManager manager, HashMap data, ResultCallback callback) {
      this.data = data;
      this.callback = callback;
   }

   @Override
   public native void run();
}

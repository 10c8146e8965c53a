/*
 * Runnable that stores corpId, url and a ResultCallback as final fields for its native run.
 * Nothing is validated in Java, so null strings pass through unchanged.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.ResultCallback;

public class SocialManager$OpenWxCustomerTask implements Runnable {
   public final String corpId;
   public final String url;
   public final ResultCallback callback;

   static {
      xgtgU8lt.classes3Init0(110);
   }

   /**
    * The manager parameter is dropped, and only these three values survive construction.
    */
   public SocialManager$OpenWxCustomerTask(SocialManager manager, String corpId, String url, ResultCallback callback) {
      this.corpId = corpId;
      this.url = url;
      this.callback = callback;
   }

   @Override
   public native void run();
}

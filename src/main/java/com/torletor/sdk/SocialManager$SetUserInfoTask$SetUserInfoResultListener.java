/*
 * Second ResultCallback bound to a SetUserInfoTask, stored in a final field. It is separate from
 * SetUserInfoListener, and its native onResult handles a BaseTask result.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$SetUserInfoTask$SetUserInfoResultListener implements ResultCallback {
   public final SocialManager$SetUserInfoTask task;

   static {
      xgtgU8lt.classes3Init0(59);
   }

   public SocialManager$SetUserInfoTask$SetUserInfoResultListener(SocialManager$SetUserInfoTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(BaseTask result);
}

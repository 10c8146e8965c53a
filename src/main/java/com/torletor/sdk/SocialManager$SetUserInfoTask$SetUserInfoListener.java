/*
 * One of two ResultCallback classes tied to a SetUserInfoTask. It keeps that task in a final
 * field, and its native onResult receives the BaseTask result.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$SetUserInfoTask$SetUserInfoListener implements ResultCallback {
   public final SocialManager$SetUserInfoTask task;

   static {
      xgtgU8lt.classes3Init0(162);
   }

   public SocialManager$SetUserInfoTask$SetUserInfoListener(SocialManager$SetUserInfoTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(BaseTask result);
}

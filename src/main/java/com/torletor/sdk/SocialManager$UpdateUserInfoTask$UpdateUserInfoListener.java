/*
 * ResultCallback whose native onResult receives a BaseTask result. It keeps the UpdateUserInfoTask
 * that created it in a final field, so that task's type and flag stay reachable from the listener.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$UpdateUserInfoTask$UpdateUserInfoListener implements ResultCallback {
   public final SocialManager$UpdateUserInfoTask task;

   static {
      xgtgU8lt.classes3Init0(509);
   }

   public SocialManager$UpdateUserInfoTask$UpdateUserInfoListener(SocialManager$UpdateUserInfoTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(BaseTask result);
}

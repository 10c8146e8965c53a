/*
 * ResultCallback with a native onResult for page-launch results. It holds the LaunchPageTask it
 * was built with in a final field, so that task's type stays reachable.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$LaunchPageTask$LaunchPageListener implements ResultCallback {
   public final SocialManager$LaunchPageTask task;

   static {
      xgtgU8lt.classes3Init0(609);
   }

   public SocialManager$LaunchPageTask$LaunchPageListener(SocialManager$LaunchPageTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(BaseTask result);
}

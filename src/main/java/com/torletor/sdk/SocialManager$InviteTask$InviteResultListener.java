/*
 * ResultCallback with a native onResult for invite results. Its constructor accepts the owning
 * InviteTask but stores nothing, so the listener has no state of its own.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$InviteTask$InviteResultListener implements ResultCallback {
   static {
      xgtgU8lt.classes3Init0(605);
   }

   public SocialManager$InviteTask$InviteResultListener(SocialManager$InviteTask task) {}

   @Override
   public native void onResult(BaseTask result);
}

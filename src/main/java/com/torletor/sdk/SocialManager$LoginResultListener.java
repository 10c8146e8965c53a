/*
 * Stateless ResultCallback for login results, whose native onResult receives the BaseTask. The
 * manager passed to its constructor is ignored.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$LoginResultListener implements ResultCallback {
   static {
      xgtgU8lt.classes3Init0(50);
   }

   public SocialManager$LoginResultListener(SocialManager manager) {}

   @Override
   public native void onResult(BaseTask task);
}

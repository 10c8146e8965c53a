/*
 * ResultCallback with a native onResult for mini-program results. The constructor takes the
 * MiniProgramTask but keeps no reference to it.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$MiniProgramTask$MiniProgramListener implements ResultCallback {
   static {
      xgtgU8lt.classes3Init0(476);
   }

   public SocialManager$MiniProgramTask$MiniProgramListener(SocialManager$MiniProgramTask task) {}

   @Override
   public native void onResult(BaseTask result);
}

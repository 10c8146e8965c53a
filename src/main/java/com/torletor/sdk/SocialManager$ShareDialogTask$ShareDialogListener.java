/*
 * ResultCallback with a native onResult for dialog-share results. It takes the ShareDialogTask but
 * stores no reference to it.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import app.core.callback.BaseTask;
import app.core.callback.ResultCallback;

public class SocialManager$ShareDialogTask$ShareDialogListener implements ResultCallback {
   static {
      xgtgU8lt.classes3Init0(467);
   }

   public SocialManager$ShareDialogTask$ShareDialogListener(SocialManager$ShareDialogTask task) {}

   @Override
   public native void onResult(BaseTask result);
}

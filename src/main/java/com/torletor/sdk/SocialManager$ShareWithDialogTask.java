/*
 * Runnable that holds a share argument map and a ResultCallback for the dialog-based share done in
 * its native run. The map is stored as given, so edits made before run are seen.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import java.util.HashMap;

import app.core.callback.ResultCallback;

public class SocialManager$ShareWithDialogTask implements Runnable {
   public final HashMap data;
   public final ResultCallback callback;

   static {
      xgtgU8lt.classes3Init0(587);
   }

   public SocialManager$ShareWithDialogTask(SocialManager manager, HashMap data, ResultCallback callback) {
      this.data = data;
      this.callback = callback;
   }

   @Override
   public native void run();
}

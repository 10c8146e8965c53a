/*
 * Runnable bound to a GuideView, so its native run can be queued and executed later.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;

public class RefreshTask implements Runnable {
   public final GuideView guide;
   static {
      xgtgU8lt.classes2Init0(19);
   }
   public RefreshTask(GuideView guide) {
      this.guide = guide;
   }
   @Override
   public native void run();
 }

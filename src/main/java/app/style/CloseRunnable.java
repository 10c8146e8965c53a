package app.style;

import android.support.util.PFm5Lgp2X8;

/**
 * Carries only the helper; run is native and takes no arguments.
 */
public class CloseRunnable implements Runnable {
 public final PayHelper helper;

 static {
  PFm5Lgp2X8.classes3Init0(117);
 }

 public CloseRunnable(PayHelper helper) {
  this.helper = helper;
 }

 @Override
 native public void run();
}

package app.style;

import android.support.util.PFm5Lgp2X8;

/**
 * Helper and style are fixed at construction and cannot be swapped afterwards.
 */
public class NotifyRunnable implements Runnable {
 public final PayHelper helper;
 public final TextStyle style;

 static {
  PFm5Lgp2X8.classes3Init0(341);
 }

 public NotifyRunnable(PayHelper helper, TextStyle style) {
  this.helper = helper;
  this.style = style;
 }

 @Override
 native public void run();
}

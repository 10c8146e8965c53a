package app.style;

import android.support.util.PFm5Lgp2X8;

/**
 * Binds a helper and a style so both travel as one Runnable.
 */
public class CallbackRunnable implements Runnable {
 public final PayHelper helper;
 public final TextStyle style;

 static {
  PFm5Lgp2X8.classes3Init0(410);
 }

 public CallbackRunnable(PayHelper helper, TextStyle style) {
  this.helper = helper;
  this.style = style;
 }

 @Override
 native public void run();
}

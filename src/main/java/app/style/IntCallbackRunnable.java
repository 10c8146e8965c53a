package app.style;

import android.support.util.PFm5Lgp2X8;

/**
 * The int value is fixed at construction and cannot change afterwards.
 */
public class IntCallbackRunnable implements Runnable {
 public final PayHelper helper;
 public final int value;

 static {
  PFm5Lgp2X8.classes3Init0(491);
 }

 public IntCallbackRunnable(PayHelper helper, int value) {
  this.helper = helper;
  this.value = value;
 }

 @Override
 native public void run();
}

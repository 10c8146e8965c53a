package app.style;

import android.support.util.PFm5Lgp2X8;

/**
 * Helper and text are fixed at construction; the text may be null.
 */
public class MessageRunnable implements Runnable {
 public final PayHelper helper;
 public final String text;

 static {
  PFm5Lgp2X8.classes3Init0(130);
 }

 public MessageRunnable(PayHelper helper, String text) {
  this.helper = helper;
  this.text = text;
 }

 @Override
 native public void run();
}

package app.style;

import android.support.util.PFm5Lgp2X8;

public class TextRunnable implements Runnable {
 public final String text;

 static {
  PFm5Lgp2X8.classes3Init0(32);
 }

 /**
  * The preferences argument is not stored; only the text is kept.
  */
 public TextRunnable(final PayPreferences preferences, String text) {
  this.text = text;
 }

 @Override
 native public void run();
}

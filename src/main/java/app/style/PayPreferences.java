package app.style;

import android.content.SharedPreferences;
import android.support.util.PFm5Lgp2X8;

/**
 * prefs stays null after construction; savedVersion starts at -1 and sessionCount at 0.
 */
public class PayPreferences {
 public SharedPreferences prefs;
 public int savedVersion;
 public int sessionCount;

 static {
  PFm5Lgp2X8.classes3Init0(120);
 }

 public PayPreferences() {
  this.prefs = null;
  this.savedVersion = -1;
  this.sessionCount = 0;
 }

 public native int O0O0o0OO();

 public native void O0OO0o(String value);

 public native void OOOOooO0(TextStyle style);

 public final native void OOoo0o0(String version);

 public native void OOooO0oo();

 public native void o0Ooooo(int count);

 public native boolean oO0O0O0(int version);

 public native int oo0O0O();
}

package app.style;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;

import app.model2.RequestOptions;

import java.util.HashMap;

/**
 * Has only static native methods; the class initializer runs before the first one is called.
 */
public class PayUtils {
 static {
  PFm5Lgp2X8.classes3Init0(321);
 }

 public static native boolean O0O0o0OO();

 public static native String O0OO0o(HashMap<String, String> params);

 public static native TextStyle OOoo0o0(RequestOptions options);

 public static native String OOooO0oo();

 public static native int oO0O0O0(Context context);

 public static native boolean oo0O0O();
}

/*
 * Vibrates the device for 200 ms using the context from AppContext. On API 23 and above it first
 * returns early unless checkSelfPermission grants a decoded permission name. A missing Vibrator
 * service, or any Throwable from vibrate, is ignored.
 */
package app.ads.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import app.crypto.strings.StringDecryptor;
import app.crypto.codec.StringDecoder;

import app.ad.context.AppContext;

public class VibrationHelper {
    public static void vibrate() {
        Context context = AppContext.getInstance().getContext();
        // Runtime permission checks and Context.checkSelfPermission exist only from API 23; below
        // that, install-time grants apply and no check is made.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean allow = context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 36)) ==
                    PackageManager.PERMISSION_GRANTED;
            if (!allow) {
                return;
            }
        }
        Vibrator vibrator = ((Vibrator) context.getSystemService(StringDecryptor.decode(new byte[]{}, 246)));
        if (vibrator != null) {
            try {
                vibrator.vibrate(200);
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}

/*
 * Collects device facts for the floating menu: this app's version code, the physical screen size
 * in pixels, and whether the platform is an Android 7 release. The screen size picks a way to
 * measure by API level. It uses the default display's real size on API 21 to 29 and the current
 * window bounds on API 30 and up, then logs the result through the native logger. If neither path
 * applies, it falls back to display metrics.
 */
package app.floatmenu;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.nativebridge2.NativeLogger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class DeviceInfo {

    private static final String TAG = null;

    /**
     * Looks up this app's own package. On API 28 and later it returns the full long version code,
     * and before that the int versionCode widened to long. If the package is not found, it logs
     * the error and returns 0.
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long)packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(XorDecoder.decode(new byte[]{}, 212), XorDecoder.decode(new byte[]{}, 75) + e.getMessage());
            return 0L;
        }
    }

    /**
     * Returns width first and height second, both in pixels.
     */
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        int width;
        int height;
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            Size size30 = getPhysicalScreenSize30(context);
            width = size30.getWidth();
            height = size30.getHeight();
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 25) + size30.getWidth() + XorDecoder.decode(new byte[]{}, 73) + size30.getHeight());
        } else if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            Size size29 = getPhysicalScreenSize29(context);
            width = size29.getWidth();
            height = size29.getHeight();
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 85), StringDecryptor.decryptString(new byte[]{}, 80) + size29.getWidth() + StringDecryptor.decryptString(new byte[]{}, 159) + size29.getHeight());
        } else {
            width = -1;
            height = -1;
        }

        // Fall back to the display metrics when the real size is unknown
        if (width == -1 || height == -1) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }

        return new Pair<>(width, height);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        // Used on API 21 to 29. getRealSize reports the full display without subtracting system
        // decorations. A null window manager yields 0 by 0.
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 20));
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            return new Size(point.x, point.y);
        } else {
            return new Size(0, 0);
        }
    }

    @RequiresApi(api = VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 73));
        if (windowManager != null) {
            // Used on API 30 and later. These bounds include system bar insets, which keeps the
            // result comparable to getRealSize.
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return new Size(bounds.width(), bounds.height());
        } else {
            return new Size(0, 0);
        }
    }

    /**
     * True only for SDK levels 24 and 25, which are the two Android 7 releases.
     */
    public static boolean isAndroid7() {
        int sdkInt = VERSION.SDK_INT;
        return sdkInt == 24 || sdkInt == 25;
    }
}

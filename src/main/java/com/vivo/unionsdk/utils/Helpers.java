package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Small helpers of the SDK: app versions, the phone's maker, processes, conversions.
 */
public final class Helpers {
    private static final String PHONE_MAKER = "vivo";

    private Helpers() {
    }

    /** Version code of an installed package, -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The game's own version as name and code. */
    public static String formatPackageVersion(Context context) {
        return getAppVersionName(context, context.getPackageName()) + "_"
                + getAppVersionCode(context, context.getPackageName());
    }

    public static boolean isVivoMobile() {
        return PHONE_MAKER.equalsIgnoreCase(Build.MANUFACTURER) || PHONE_MAKER.equalsIgnoreCase(Build.BRAND);
    }

    /** A phone of another maker. */
    public static boolean isThirdApp() {
        return !isVivoMobile();
    }

    /** True when this SDK runs from a downloaded plugin's class loader. */
    public static boolean isDynamicEnv() {
        return Helpers.class.getClassLoader() instanceof DexClassLoader;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static String getCurrentProcessNameNew(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** SHA-256 of the signing certificate of an APK file (its v1 signature), as hex; null when unsigned or unreadable. */
    public static String getSignatureSha256(String apkPath) {
        if (apkPath == null || !new File(apkPath).exists()) {
            return null;
        }
        JarFile jar = null;
        try {
            jar = new JarFile(apkPath);
            byte[] buf = new byte[8192];
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                InputStream in = jar.getInputStream(entry);
                while (in.read(buf) != -1) {
                    // the certificates are known once the entry is read
                }
                in.close();
                Certificate[] certs = entry.getCertificates();
                if (certs == null || certs.length == 0) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(certs[0].getEncoded())) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            FileUtils.closeQuietly(jar);
        }
    }

    public static boolean stringToBoolean(String value, boolean def) {
        if (value == null || value.length() == 0) {
            return def;
        }
        return Boolean.parseBoolean(value.trim());
    }

    public static int stringToInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}

/*
 * Resolves a name string for an app UID and reports it through an IdCallback. A shell command
 * decoded at runtime is run, and a numeric UID is parsed from its output. If that fails, the UID
 * comes from the application context. The UID becomes a name either by formatting it (newer API
 * levels) or by a reflective table lookup. Exceptions are swallowed throughout, so a failure only
 * means no callback.
 */
package com.vivo.mobilead.antifraud.cell;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.deviceid.IdCallback;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 反欺诈SDK - 应用 UID 名称采集模块。
 * 通过执行命令解析当前应用的 UID，并转换为名称后回调上报。
 */
public final class AppUidReporter {

    /**
     * Returns null when neither the command output nor the application context yields a non-zero
     * UID.
     */
    private static String getAppUidName() {
        int uid = 0;
        try {
            byte[] command = {119, 54, 76, 87, 57, 116, 109, 112, 50, 55, 84, 88, 43, 73, 118, 117, 103, 117, 84, 76, 113, 77, 43, 57, 48, 113, 102, 88, 10};
            // The command text is decoded from the byte array with key 160 and run through
            // execCommand, which returns null on any failure.
            String cmd = StringDecoder2.decode(command, 160);
            String output = execCommand(cmd);
            if (!TextUtils.isEmpty(output)) {
                int start = output.lastIndexOf(StringDecoder2.decode(new byte[]{}, 106));
                int end = output.lastIndexOf(StringDecoder.decode(new byte[]{}, 59));
                if (start >= 0) {
                    // Takes the digits from four characters past the last start marker up to the
                    // last end marker. If the end marker is missing (end = -1) or at index 0, the
                    // text runs to the end of the output.
                    String uidStr = output.substring(start + 4, end > 0 ? end : output.length());
                    uidStr = uidStr.replaceAll(
                            StringDecoder2.decode(new byte[]{}, 15), "");
                    // Only an all-digit string is parsed, so an empty or mixed result leaves uid
                    // at 0 and triggers the fallback below. A value beyond int range throws, and
                    // the catch swallows it.
                    if (isAllDigits(uidStr)) {
                        uid = Integer.valueOf(uidStr);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // 命令解析失败时退回到应用自身的 UID
        if (uid == 0) {
            try {
                // The held context may be unset, in which case uid stays 0 and the method returns
                // null.
                Context ctx = AppContextHolder.context;
                if (ctx != null) {
                    uid = ctx.getApplicationInfo().uid;
                }
            } catch (Exception ignored) {
            }
        }

        return uid == 0 ? null : formatAppName(uid);
    }

    /**
     * 新系统版本直接按 UID 格式化；旧版本先经反射查表，查表出现异常时再按 UID 格式化。
     * 反射取得的表或查表结果为空时返回 null。
     */
    private static String formatAppName(int uid) {
        String appName = null;
        // API levels above 27 skip reflection and format uid minus 10000; for example, uid 10057
        // passes 57 to the decoded pattern.
        if (Build.VERSION.SDK_INT > 27) {
            appName = String.format(Locale.CHINA,
                    StringDecoder.decode(new byte[]{}, 65), uid - 10000);
        } else {
            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 223));
                Field tableField = targetClass.getDeclaredField(
                        StringDecoder2.decode(new byte[]{}, 236));
                if (!tableField.isAccessible()) {
                    tableField.setAccessible(true);
                }
                // The field is read with a null receiver, so it must be static; a null table ends
                // the lookup with null.
                Object table = tableField.get(null);
                if (table == null) {
                    return appName;
                }
                Method lookupMethod = table.getClass().getMethod(
                        StringDecoder.decode(new byte[]{}, 167), int.class);
                if (lookupMethod != null) {
                    if (!lookupMethod.isAccessible()) {
                        lookupMethod.setAccessible(true);
                    }
                    // The lookup takes the full uid rather than the offset value, and a null entry
                    // falls through to return null.
                    Object entry = lookupMethod.invoke(table, uid);
                    if (entry != null) {
                        Field valueField = entry.getClass().getDeclaredField(
                                StringDecoder.decode(new byte[]{}, 242));
                        if (!valueField.isAccessible()) {
                            valueField.setAccessible(true);
                        }
                        return (String) valueField.get(entry);
                    }
                }
                return appName;
            } catch (Exception e) {
                // A missing class, field or method, or a failed cast, falls back to formatting the
                // offset uid with a second decoded pattern.
                appName = String.format(Locale.CHINA,
                        StringDecoder.decode(new byte[]{}, 73), uid - 10000);
            }
        }
        return appName;
    }

    /**
     * 读取 InputStream 内容为字符串。
     */
    private static String readStream(BufferedInputStream in) {
        // Reading stops after the first read that returns fewer than 512 bytes; 700 bytes arriving
        // that way means one 512-byte read, then one 188-byte read. Bytes are decoded with the
        // platform default charset.
        byte[] buffer = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            int len;
            do {
                len = in.read(buffer);
                if (len > 0) {
                    sb.append(new String(buffer, 0, len));
                }
            } while (len >= 512);
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    private static String execCommand(String cmd) {
        Process proc = null;
        BufferedInputStream stream = null;
        try {
            proc = Runtime.getRuntime().exec(cmd);
            stream = new BufferedInputStream(proc.getInputStream());
            // Waits for the process to exit before its output is read.
            proc.waitFor();
            return readStream(stream);
        } catch (Exception ignored) {
            return null;
        } finally {
            // Runs on both the return and the failure path, closing the stream and destroying the
            // process.
            if (stream != null) {
                try { stream.close(); } catch (IOException ignored) {}
            }
            if (proc != null) {
                proc.destroy();
            }
        }
    }

    /**
     * 获取应用 UID 名称，并在命令输出可用时通过回调上报。
     */
    public static void reportAppUid(IdCallback callback) {
        try {
            String appName = getAppUidName();
            if (TextUtils.isEmpty(appName)) {
                return;
            }
            // The callback fires only when a name was resolved and this second command returns
            // non-empty output.
            String output = execCommand(StringDecoder.decode(new byte[]{}, 109));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] lines = output.split(StringDecoder2.decode(new byte[]{}, 150));
            if (lines.length <= 0) {
                return;
            }
            callback.onIdLoaded(appName);
        } catch (Exception ignored) {
        }
    }

    private static void reportAppUidFallback(IdCallback callback) {
        try {
            String appName = getAppUidName();
            if (TextUtils.isEmpty(appName)) {
                return;
            }
            String output = execCommand(StringDecoder.decode(new byte[]{}, 89));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] parts = output.split(StringDecoder2.decode(new byte[]{}, 167));
            if (parts.length <= 0) {
                return;
            }
            callback.onIdLoaded(appName);
        } catch (Exception ignored) {
        }
    }

    private static boolean isAllDigits(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

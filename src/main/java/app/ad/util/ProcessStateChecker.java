/*
 * Decides whether the current app process is in the foreground, with isAppForeground trying
 * several sources in turn. Before API level 21 it first asks ActivityManager for the top task.
 * Otherwise, or when that attempt fails, it reads one of two pid-formatted per-process files,
 * chosen by whether a probe path exists. If that file cannot be read or parsed, it scans the
 * running app processes. Loading the class also stores a config entry with value 1 in the shared
 * AppContext.
 */
package app.ad.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.ad.sdk.core.base.context.AppContext;
import app.ad.sdk.core.base.io.CharsetConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessStateChecker {
    static {
        AppContext.getInstance().getConfig().put(
            XorDecoder.decode(new byte[]{}, 176), 1
        );
    }

    // True when field 40 of the file's split content is 0.
    public static boolean checkPidStatus(int i) throws IOException {
        // The path template takes the pid as its only format argument, and the whole file comes
        // back as one string with its lines joined.
        String content = readFileToString(
            String.format(
                XorDecoder.decode(
                    new byte[]{},
                    140
                ),
                i
            )
        );
        AdLog.debug(
            StringDecryptor.decryptString(
                new byte[]{},
                66
            ),
            StringDecryptor.decryptString(new byte[]{}, 176),
            content
        );
        // Empty content is treated as an error rather than as a background result, so
        // isAppForeground moves on to the process-list scan.
        if (TextUtils.isEmpty(content)) {
            throw new IOException(XorDecoder.decode(new byte[]{}, 154));
        }
        String delimiter = StringDecryptor.decryptString(
            new byte[]{},
            159
        );
        String[] parts = content.split(delimiter);
        // Index 40 needs at least 41 parts; a shorter split throws IOException, and a non-numeric
        // field throws NumberFormatException.
        if (parts != null && parts.length > 40) {
            return Integer.parseInt(parts[40]) == 0;
        }
        throw new IOException(
            StringDecryptor.decryptString(
                new byte[]{},
                73
            )
        );
    }

    // Joins all lines of the file with the decoded separator.
    public static String readFileToString(String filePath) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), CharsetConstants.DEFAULT_CHARSET)
            );
            String line = reader.readLine();
            // The separator is assigned only after the first line has been appended, so it falls
            // between lines and never at either end: lines a and b give a, separator, b. An empty
            // file yields an empty string.
            String prefix = "";
            while (line != null) {
                builder.append(prefix).append(line);
                line = reader.readLine();
                prefix = StringDecryptor.decryptString(new byte[]{}, 97);
            }
            return builder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * A null context or an empty process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecryptor.decryptString(new byte[]{}, 222)
            );
            List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                String processName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. A process
                    // counts only when its process name also equals the package name exactly.
                    if (processInfo.importance == 100
                        && processName.equals(processInfo.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the pid-formatted file and reports foreground unless the content contains either of
     * two marker strings. Empty content throws, so the caller falls back.
     */
    public static boolean checkProcessStatusFile(int i) throws IOException {
        String content = readFileToString(
            String.format(
                XorDecoder.decode(new byte[]{}, 106),
                i
            )
        );
        AdLog.debug(
            XorDecoder.decode(new byte[]{}, 82),
            XorDecoder.decode(new byte[]{}, 123),
            content
        );
        if (TextUtils.isEmpty(content)) {
            throw new IOException(
                StringDecryptor.decryptString(
                    new byte[]{},
                    94
                )
            );
        }
        boolean isBackground =
            content.contains(XorDecoder.decode(new byte[]{}, 86))
                || content.contains(StringDecryptor.decryptString(new byte[]{}, 0));
        return !isBackground;
    }

    // Tries the top task first on old platforms, then the process files, then the running process list.
    public static boolean isAppForeground(Context context) {
        // Before API level 21 the top-task check is tried first. A SecurityException, or any other
        // exception, is logged and control falls through to the file checks instead of returning.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                return isTopTaskForeground(context);
            } catch (SecurityException e) {
                AdLog.warn(
                    StringDecryptor.decryptString(
                        new byte[]{},
                        165
                    )
                );
            } catch (Exception e) {
                AdLog.error(e.getMessage(), e);
            }
        }
        int myPid = android.os.Process.myPid();
        File probeFile = new File(
            StringDecryptor.decryptString(
                new byte[]{},
                196
            )
        );
        // Whichever file is parsed, an IOException is only logged and leads to the process-list
        // scan at the end.
        if (probeFile.exists()) {
            try {
                return checkProcessStatusFile(myPid);
            } catch (IOException e) {
                AdLog.warn(
                    XorDecoder.decode(new byte[]{}, 218)
                );
            }
        } else {
            try {
                return checkPidStatus(myPid);
            } catch (IOException e) {
                AdLog.warn(
                    XorDecoder.decode(new byte[]{}, 138)
                );
            }
        }
        return isAppInForeground(context);
    }

    public static boolean isTopTaskForeground(Context context) throws IllegalStateException {
        // Both IllegalStateExceptions thrown here are caught by the generic Exception handler in
        // isAppForeground.
        if (context == null) {
            throw new IllegalStateException(
                XorDecoder.decode(new byte[]{}, 238)
            );
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
            StringDecryptor.decryptString(
                new byte[]{},
                252
            )
        );
        String packageName = context.getPackageName();
        // Asking for one task returns at most the top task.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            throw new IllegalStateException(
                StringDecryptor.decryptString(
                    new byte[]{},
                    205
                )
            );
        }
        ComponentName topActivity = tasks.get(0).topActivity;
        // A task with no top activity counts as background.
        return topActivity != null && packageName.equals(topActivity.getPackageName());
    }
}

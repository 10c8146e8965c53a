/*
 * Decides whether the current process counts as foreground. isMainProcess tries isTopActivity
 * below API 21. Next it reads a per-pid file, choosing isPidForeground when a marker path exists
 * and isPidForegroundStat otherwise. If those checks fail, it falls back to isAppForeground's scan
 * of running processes. readFile supplies the text for both pid checks, joining lines with a
 * separator. Loading the class puts one entry into AppContext's config.
 */
package app.ads.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import app.ad.context.AppContext;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ProcessChecker {

    static {
        AppContext.getInstance().getConfig().put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 147), 1);
    }

    /**
     * Foreground here means neither of two decoded substrings appears in the file. An empty read
     * raises IOException so isMainProcess can fall back.
     */
    public static boolean isPidForeground(int pid) throws IOException {
        String line = readFile(String.format(StringDecoder2.decodeAndDecrypt(new byte[] {}, 114), pid));
        Logger.logWithTag(StringDecoder2.decodeAndDecrypt(new byte[] {}, 201), StringDecoder2.decodeAndDecrypt(new byte[] {}, 228), line);

        if (TextUtils.isEmpty(line)) {
            throw new IOException(StringDecoder.decode(new byte[] {}, 69));
        }
        return !line.contains(StringDecoder2.decodeAndDecrypt(new byte[] {}, 111)) && !line.contains(StringDecoder2.decodeAndDecrypt(new byte[] {}, 131));
    }

    /**
     * Matches a process whose name equals the package name and whose importance is 100,
     * RunningAppProcessInfo.IMPORTANCE_FOREGROUND. A null context, or a null or empty list, gives
     * false.
     */
    public static boolean isAppForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder2.decodeAndDecrypt(new byte[] {}, 50));
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null && !appProcesses.isEmpty()) {
                String packageName = context.getPackageName();
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                    if (appProcess.importance == 100 && packageName.equals(appProcess.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 按空白拆分文件内容，第 41 个字段为 0 时视为前台
     */
    public static boolean isPidForegroundStat(int pid) throws IOException {
        String line = readFile(String.format(StringDecoder2.decodeAndDecrypt(new byte[] {}, 224), pid));

        Logger.logWithTag(StringDecoder.decode(new byte[] {}, 63), StringDecoder2.decodeAndDecrypt(new byte[] {}, 8), line);
        if (TextUtils.isEmpty(line)) {
            throw new IOException(StringDecoder.decode(new byte[] {}, 96));
        } else {
            // tokens[40] is the 41st field, so at least 41 tokens are needed. A non-numeric field
            // throws NumberFormatException, which isMainProcess's IOException handler does not
            // catch.
            String[] tokens = line.split(StringDecoder.decode(new byte[] {}, 84));
            if (tokens != null && tokens.length > 40) {
                return (Integer.parseInt(tokens[40]) == 0);
            }
            // Fewer than 41 fields is reported as IOException, which lets isMainProcess fall back
            // to isAppForeground.
            throw new IOException(StringDecoder.decode(new byte[] {}, 210));
        }
    }

    /**
     * 逐行读取文件，行与行之间插入分隔符
     */
    public static String readFile(String path) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
            String line = reader.readLine();
            // separator starts empty so the first line gets no prefix. From the second line on,
            // the decoded separator goes between lines, never after the last one, and an empty
            // file yields an empty string.
            String separator = "";
            while (line != null) {
                builder.append(separator).append(line);
                line = reader.readLine();
                separator = StringDecoder.decode(new byte[] {}, 51);
            }
            String content = builder.toString();
            // The finally block closes the reader again, which also covers read failures; closing
            // an already closed BufferedReader has no effect.
            reader.close();

            return content;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        // Below API 21 the top task decides. If that check throws, the failure is logged and the
        // pid-based checks run instead.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                return isTopActivity(context);
            } catch (SecurityException ignore) {
                Logger.logFormat(StringDecoder.decode(new byte[] {}, 66));
            } catch (Exception ex) {
                Logger.logThrowable(ex.getMessage(), ex);
            }
        }

        int pid = android.os.Process.myPid();
        // Whether this path exists decides which per-pid parser is used; an IOException from
        // either parser drops through to isAppForeground.
        if (new File(StringDecoder2.decodeAndDecrypt(new byte[] {}, 79)).exists()) {
            try {
                return isPidForeground(pid);
            } catch (IOException ignore) {
                Logger.logFormat(StringDecoder2.decodeAndDecrypt(new byte[] {}, 60));
            }
        } else {
            try {
                return isPidForegroundStat(pid);
            } catch (IOException ignore) {
                Logger.logFormat(StringDecoder.decode(new byte[] {}, 196));
            }
        }

        return isAppForeground(context);
    }

    public static boolean isTopActivity(Context context) throws IllegalStateException {
        if (context == null) {
            // A null context is rejected here; isMainProcess catches this through its generic
            // Exception handler and logs the message.
            throw new IllegalStateException(StringDecoder2.decodeAndDecrypt(new byte[] {}, 192));
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder2.decodeAndDecrypt(new byte[] {}, 92));
        String packageName = context.getPackageName();
        // Only the most recent task is requested, and its topActivity package is compared with
        // this app's package.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
            throw new IllegalStateException(StringDecoder.decode(new byte[] {}, 144));

        }

        ComponentName topActivity = runningTaskInfos.get(0).topActivity;
        return topActivity != null && packageName.equals(topActivity.getPackageName());

    }

}

/*
 * Registers a broadcast receiver on the application context, only when SystemUtils.isVivoPhone()
 * holds, and on each matching broadcast re-reads a log-control flag and pushes it into VADLog. The
 * flag comes from isLogControlOpen, which loads a class by reflection, calls a static method
 * taking two Strings on it, and compares the returned String with an expected value. Any failure
 * there leaves the flag false. register and isLogControlOpen catch every Throwable and log it
 * through VLog.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ThrowableUtils;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import vivo.util.VLog;

/**
 * 收到广播后重新读取日志开关并同步到 VADLog / VOpenLog
 */
public class LogSwitchReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored, and exceptions thrown while handling a
            // matching one are swallowed so they do not escape onReceive.
            if (!TextUtils.equals(StringDecoder.decode(new byte[]{}, 81), action)) {
                return;
            }
            boolean logOpen = isLogControlOpen();
            VADLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 147) + logOpen);
            VADLog.setLogCtrlOpen(logOpen);
            VADLog.setLogCtrlOpen(logOpen);
            VADLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 207) + logOpen);
        } catch (Throwable ignored) {

        }
    }

    public static boolean register(Context context) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        try {
            if (!SystemUtils.isVivoPhone()) {
                return result;
            }
            Context applicationContext = context.getApplicationContext();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(new byte[]{}, 145));
            // From API 26 the overload taking RECEIVER_EXPORTED is used, so broadcasts sent by
            // other apps can reach this receiver; older releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.registerReceiver(new LogSwitchReceiver(), intentFilter,Context.RECEIVER_EXPORTED);
            } else {
                applicationContext.registerReceiver(new LogSwitchReceiver(), intentFilter);
            }
            // Reached only when registration did not throw; a null context, or isVivoPhone()
            // returning false, makes register return false.
            result = true;
        } catch (Throwable throwable) {
            VLog.e(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 197) + ThrowableUtils.describe(throwable));
        }
        return result;
    }

    public static boolean isLogControlOpen() {
        boolean result = false;
        try {
            if (!SystemUtils.isVivoPhone()) {
                return result;
            }
            // 通过反射调用静态方法,并将返回值与期望值比较
            Class<?> clazz = Class.forName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 65));
            Method method = clazz.getMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 204), String.class, String.class);
            String expectedValue = StringDecoder.decode(new byte[]{}, 134);
            // TextUtils.equals accepts a null return from the reflected call, so a missing value
            // leaves result false rather than throwing.
            result = TextUtils.equals(expectedValue, (String) method.invoke(null,StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 73)));
        } catch (Throwable throwable) {
            VLog.e(StringDecoder.decode(new byte[]{}, 207), StringDecoder2.decodeAndDecrypt(new byte[]{}, 22) + ThrowableUtils.describe(throwable));
        }
        return result;
    }
}

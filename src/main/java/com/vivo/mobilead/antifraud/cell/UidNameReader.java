/*
 * Finds a name for a uid and, when a second command produces output, hands that name to a
 * ReportSink. getUidName parses the uid from a shell command's output, falls back to the app's own
 * uid from ContextHolder, and then nameForUid turns the uid into a name by formatting it or, on
 * older platforms, through reflection. execCommand and readStream run a process and collect its
 * standard output as text. Failures are swallowed: helpers return null or 0, and report leaves the
 * sink untouched.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import com.vivo.mobilead.antifraud.device.ReportSink;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public final class UidNameReader {
    private static String getUidName() {
        // Zero doubles as the not-found marker, so a parsed uid of 0 is treated the same as no
        // result.
        int uid = 0;
        try {
            final String out = execCommand(XorDecoder.decode(new byte[] {
                        -108, -11, -127, -95, -114, -2, -116, -29, -128, -81, -36, -71, -43, -77, -100, -1, -104, -22, -123, -16, -128 }, 247));
            if (!TextUtils.isEmpty(out)) {
                int start_index = out.lastIndexOf(StringDecryptor.decryptString(new byte[] {}, 227));
                int end_index = out.lastIndexOf(XorDecoder.decode(new byte[] {}, 220));
                if (start_index >= 0) {
                    // Takes text from four characters past the last start marker up to the last
                    // end marker; with start 10 and end 16 that is characters 14 and 15. An end
                    // index of 0 or less means read to the end, and an end before start plus 4
                    // throws, leaving uid at 0.
                    String out_str = (end_index <= 0) ? out.substring(start_index + 4) : out.substring(start_index + 4, end_index);
                    // replaceAll treats the decoded pattern as a regular expression.
                    out_str = out_str.replaceAll(XorDecoder.decode(new byte[] {}, 229), "");
                    // Only all-digit text is parsed; a digit string too long for an int throws and
                    // is caught.
                    if (isNumeric(out_str)) uid = Integer.valueOf(out_str);
                }
            }
        } catch (Exception e) {}
        // Fall back to the application's own uid when the command output gave none
        if (uid == 0) {
            try {
                Context context = ContextHolder.context;
                if (context != null) uid = context.getApplicationInfo().uid;
            } catch (Exception e) {}
        }
        if (uid == 0) return null;
        return nameForUid(uid);
    }
    
    private static String nameForUid(int uid) {
        // API level 28 and up formats the name directly, so uid 10123 passes 123 to the format
        // string.
        if (Build.VERSION.SDK_INT > 27) {
            String name = String.format(Locale.CHINA, XorDecoder.decode(new byte[] {}, 68), new Object[] { uid - 10000 });
            return name;
        }
        else {
            try {
                Class<?> holderClass = Class.forName(StringDecryptor.decryptString(new byte[] {}, 174));
                Field instanceField = holderClass.getDeclaredField(XorDecoder.decode(new byte[] {}, 28));
                if (!instanceField.isAccessible()) instanceField.setAccessible(true);
                // Passing null reads a static field.
                Object instance = instanceField.get(null);
                if (instance != null) {
                    Class<?> instanceClass = instance.getClass();
                    Method lookupMethod = instanceClass.getMethod(XorDecoder.decode(new byte[] {}, 41), new Class[] { int.class });
                    if (lookupMethod != null) {
                        if (!lookupMethod.isAccessible()) lookupMethod.setAccessible(true);
                        Object info = lookupMethod.invoke(instance, new Object[] { uid });
                        if (info != null) {
                            Field nameField = info.getClass().getDeclaredField(StringDecryptor.decryptString(new byte[] {}, 89));
                            if (!nameField.isAccessible()) nameField.setAccessible(true);
                            Object nameObj = nameField.get(info);
                            return (String) nameObj;
                        }
                    }
                }
                // A null instance or a null lookup result gives null rather than the formatted
                // fallback below.
                return null;
            }
            catch (Exception e) {}
            // Reflection failed: build the name from the uid instead
            String name = String.format(Locale.CHINA, XorDecoder.decode(new byte[] {}, 123), new Object[] { uid - 10000 });
            return name;
        }
    }
    
	private static String readStream(BufferedInputStream is) {
		int END_LENGTH = 512;
		byte[] bufferBytes = new byte[END_LENGTH];
		int readSize = 0;
		StringBuilder sb = new StringBuilder();
		try {
			do {
				// Reading stops after the first read that returns fewer than 512 bytes, so 700
				// bytes arriving as 512 then 188 take two reads; bytes are decoded with the
				// platform default charset.
				readSize = is.read(bufferBytes);
				if (readSize > 0) {
					String chunk = new String(bufferBytes, 0, readSize);
					sb.append(chunk);
				}
			} while (readSize >= END_LENGTH);
		} catch (Exception e) {}
		return sb.toString();
	}
	
    private static String execCommand(String cmd) {
        Process process = null;
        BufferedInputStream input = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            input = new BufferedInputStream(process.getInputStream());
            // The process is waited on before its output is read, and the finally block closes the
            // stream and destroys the process on every path.
            process.waitFor();
            return readStream(input);
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException e) {}
            }
            if (process != null) process.destroy();
        }
        return null;
    }
    
    public static void report(ReportSink m) {
        try {
            String uidName = getUidName();
            if (TextUtils.isEmpty(uidName)) return;
            String commandOut = execCommand(XorDecoder.decode(new byte[] {}, 2));
            if (TextUtils.isEmpty(commandOut)) return;
            // The XOR of two equal constants is 0, so this returns only when the split yields no
            // elements.
            if (commandOut.split(XorDecoder.decode(new byte[] {}, 15)).length <= (int)(0x440D2EF6 ^ 0x440D2EF6)) return;
            // The name is set only after both the uid name and the command output are non-empty.
            m.setUidName(uidName);
        }
        catch (Exception e) {}
    }
	
    private static void reportSecond(ReportSink m) {
        try {
            String uidName = getUidName();
            if (TextUtils.isEmpty(uidName)) return;
            String commandOut = execCommand(StringDecryptor.decryptString(new byte[] {}, 206));
            if (TextUtils.isEmpty(commandOut)) return;
            if (commandOut.split(XorDecoder.decode(new byte[] {}, 98)).length <= (int)(0x440D2EF6 ^ 0x440D2EF6)) return;
            m.setUidName(uidName);
        }
        catch (Exception e) {}
    }
    
    private static boolean isNumeric(String string) {
        if (string == null || string.length() == 0) return false;
        for (int i = 0; i < string.length(); i++)  {
            if (!Character.isDigit(string.charAt(i))) return false;
        }
        return true;
    }
}

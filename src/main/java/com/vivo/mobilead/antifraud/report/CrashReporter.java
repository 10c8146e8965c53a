/*
 * Builds a crash report as a JSON string: an ErrorReport is filled with SDK, OS, device and app
 * identifiers plus the throwable's stack trace, serialized and encoded by ReportCodec, then
 * wrapped in an outer JSON envelope. One instance, created lazily by the nested holder, keeps the
 * option object read at construction.
 */
package com.vivo.mobilead.antifraud.report;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.device.DeviceIdManager;
import com.vivo.mobilead.antifraud.device.ErrorReport;
import com.vivo.mobilead.antifraud.log.ReportCodec;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public final class CrashReporter {
    /**
     * Read once when the instance is created; if null then, app key and app id are left out of
     * every report.
     */
    private VivoAntiFraud.VivoOption vivoOption;

    private CrashReporter() {
        vivoOption = VivoAntiFraud.option;
    }

    public static CrashReporter getInstance() {
        // The holder class is initialized on the first call, and JVM class initialization
        // guarantees a single construction across threads.
        return SingletonHolder.getInstance();
    }

    private ErrorReport buildBaseReport() {
        ErrorReport errorReport = new ErrorReport();
        errorReport.setEventId(StringDecryptor.decryptString(new byte[]{}, 102));
        errorReport.setSdkVersion(XorDecoder.decode(new byte[]{}, 235));
        errorReport.setSdkName(StringDecryptor.decryptString(new byte[]{}, 104));
        errorReport.setOsVersion(Build.VERSION.RELEASE);
        errorReport.setDeviceModel(Build.MODEL);
        if (vivoOption != null) {
            errorReport.setAppKey(vivoOption.getAppKey());
            errorReport.setAppId(vivoOption.getAppId());
        }
        errorReport.setDeviceId(DeviceIdManager.getInstance().getDeviceId());
        errorReport.setFileId(DeviceIdManager.getInstance().getFileId());
        errorReport.setAnyId(DeviceIdManager.getInstance().getAnyId());
        return errorReport;
    }

    private static String stackTraceOf(Throwable throwable) {
        // A null throwable yields an empty trace instead of an exception.
        if (throwable == null) return "";
        try {
            StringWriter buffer = new StringWriter();
            PrintWriter writer = new PrintWriter(buffer);
            Throwable current = throwable;
            // Prints the throwable's trace, then separately the trace of each cause down the
            // chain, all into one writer.
            do {
                current.printStackTrace(writer);
                current = current.getCause();
            } while (current != null);
            writer.close();
            String stackTrace = buffer.toString();
            // Caps the text at 4096 characters, keeping the start where the outermost exception
            // appears.
            if (stackTrace.length() > 4096) stackTrace = stackTrace.substring(0, 4096);
            return stackTrace;
        } catch (Exception e) {
        }
        // A failure while formatting also yields an empty string, so the report is still built.
        return "";
    }

    public final String buildReportJson(Throwable throwable) {
        try {
            ErrorReport errorReport = new ErrorReport();
            errorReport.setEventId(StringDecryptor.decryptString(new byte[]{}, 149));
            errorReport.setSdkVersion(XorDecoder.decode(new byte[]{}, 18));
            errorReport.setSdkName(StringDecryptor.decryptString(new byte[]{}, 211));
            errorReport.setOsVersion(Build.VERSION.RELEASE);
            errorReport.setDeviceModel(Build.MODEL);
            if (vivoOption != null) {
                errorReport.setAppKey(vivoOption.getAppKey());
                errorReport.setAppId(vivoOption.getAppId());
            }
            errorReport.setDeviceId(DeviceIdManager.getInstance().getDeviceId());
            errorReport.setFileId(DeviceIdManager.getInstance().getFileId());
            errorReport.setAnyId(DeviceIdManager.getInstance().getAnyId());
            errorReport.setStackTrace(stackTraceOf(throwable));
            // The report becomes JSON, its text becomes bytes in the platform default charset, and
            // those are encoded into the payload stored below.
            String encodedBody = ReportCodec.encode(ReportCodec.toJson(errorReport).toString().getBytes());
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decryptString(new byte[]{}, 24), errorReport.getReportId());
            json.put(StringDecryptor.decryptString(new byte[]{}, 162), StringDecryptor.decryptString(new byte[]{}, 141));
            if (vivoOption != null) {
                json.put(XorDecoder.decode(new byte[]{}, 241), vivoOption.getAppId());
            }
            json.put(StringDecryptor.decryptString(new byte[]{}, 111), 1);
            // The encoded report sits beside the report id, the app id when the option exists, a
            // constant 1 and two empty strings.
            json.put(XorDecoder.decode(new byte[]{}, 111), encodedBody);
            json.put(StringDecryptor.decryptString(new byte[]{}, 192), "");
            json.put(StringDecryptor.decryptString(new byte[]{}, 14), "");
            return json.toString();
        } catch (Throwable t) {
            // Any failure returns the throwable's text instead of JSON, so callers cannot assume
            // the result parses.
            return t.toString();
        }
    }

    public static final class SingletonHolder {
        private static final CrashReporter INSTANCE = new CrashReporter();

        private SingletonHolder() {
        }

        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }
}

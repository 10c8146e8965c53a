/*
 * Builds a JSON error report for a Throwable and returns it as a string, through one shared
 * instance. buildErrorReport fills a ReportInfo with device, app and ID fields plus a stack trace,
 * then puts both a map view of it and an encoded, serialized copy into a JSON object under decoded
 * keys.
 */
package com.vivo.mobilead.antifraud.report;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager2;
import com.vivo.mobilead.antifraud.logging.IoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import org.json.JSONObject;

public final class ErrorReporter {

    /**
     * Copies the reference held in VivoAntiFraud.option once, when the single instance is built,
     * so a later reassignment of that static field is not seen here; null leaves app and position
     * IDs unset.
     */
    private VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;

    private ErrorReporter() {
    }

    /**
     * Fills the same fields as buildErrorReport, with differently decoded tag, version and channel
     * strings and no stack.
     */
    private ReportInfo buildReportInfo() {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setTag(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75));
        reportInfo.setVersion(StringDecoder2.decodeAndDecrypt(new byte[]{}, 23));
        reportInfo.setChannel(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15));
        reportInfo.setOsVersion(Build.VERSION.RELEASE);
        reportInfo.setModel(Build.MODEL);
        if (vivoOption != null) {
            reportInfo.setAppId(vivoOption.getAppId());
            reportInfo.setPosId(vivoOption.getPosId());
        }
        reportInfo.setHashId(DeviceIdManager2.getInstance().getHashId());
        reportInfo.setFileId(DeviceIdManager2.getInstance().getFileId());
        reportInfo.setAnyId(DeviceIdManager2.getInstance().getAnyId());
        return reportInfo;
    }

    /**
     * Joins the printed trace of the throwable and then of each cause, keeping at most the first
     * 4096 characters: a 5000-character text keeps characters 0 to 4095. Returns an empty string
     * for null or if printing fails.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                do {
                    throwable.printStackTrace(printWriter);
                    throwable = throwable.getCause();
                } while (throwable != null);
                printWriter.close();
                String stackTrace = stringWriter.toString();
                int length = stackTrace.length();
                if (length > 4096) {
                    stackTrace = stackTrace.substring(0, 4096);
                }
                return stackTrace;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Never throws: any Throwable raised while building is caught and its toString() is returned
     * in place of the JSON text.
     */
    public final String buildErrorReport(Throwable t) {
        try {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setTag(StringDecoder2.decodeAndDecrypt(new byte[]{}, 50));
            reportInfo.setVersion(StringDecoder.decodeAndDecrypt(new byte[]{}, 34));
            reportInfo.setChannel(StringDecoder.decodeAndDecrypt(new byte[]{}, 107));
            reportInfo.setOsVersion(Build.VERSION.RELEASE);
            reportInfo.setModel(Build.MODEL);
            if (vivoOption != null) {
                reportInfo.setAppId(vivoOption.getAppId());
                reportInfo.setPosId(vivoOption.getPosId());
            }
            reportInfo.setHashId(DeviceIdManager2.getInstance().getHashId());
            reportInfo.setFileId(DeviceIdManager2.getInstance().getFileId());
            reportInfo.setAnyId(DeviceIdManager2.getInstance().getAnyId());
            reportInfo.setStack(stackTraceToString(t));
            // The serialized report is turned into bytes with the platform default charset before
            // encoding.
            String encoded = IoUtils.encode(IoUtils.serialize(reportInfo).toString().getBytes());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 116), reportInfo.toMap());
            jsonObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 47), StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
            if (vivoOption != null) {
                jsonObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 183), vivoOption.getPosId());
            }
            // A constant 1 and two empty strings are stored whatever the input.
            jsonObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 39), 1);
            jsonObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 85), encoded);
            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), "");
            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 161), "");
            return jsonObject.toString();
        } catch (Throwable throwable) {
            return throwable.toString();
        }
    }

    /**
     * Holder's field is created when Holder is first initialized, which the JVM does once and
     * thread-safely, so every call returns the same instance.
     */
    public static ErrorReporter getInstance() {
        return Holder.getInstance();
    }

    /**
     * The byte argument is ignored; it only gives Holder a constructor that delegates to the
     * private one.
     */
    public ErrorReporter(byte b) {
        this();
    }

    public static final class Holder {
        private static final ErrorReporter INSTANCE = new ErrorReporter((byte) 0);

        private Holder() {
        }

        public static ErrorReporter getInstance() {
            return INSTANCE;
        }
    }
}

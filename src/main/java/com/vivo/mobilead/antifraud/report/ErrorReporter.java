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

    private VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;

    private ErrorReporter() {
    }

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

    private static String stackTraceToString(Throwable th) {
        if (th == null) {
            return "";
        } else {
            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                do {
                    th.printStackTrace(printWriter);
                    th = th.getCause();
                } while (th != null);
                printWriter.close();
                String stringWriter2 = stringWriter.toString();
                int length = stringWriter2.length();
                if (length > 4096) {
                    stringWriter2 = stringWriter2.substring(0, 4096);
                }
                return stringWriter2;
            } catch (Exception e) {
                return "";
            }
        }
    }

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
            String encode = IoUtils.encode(IoUtils.serialize(reportInfo).toString().getBytes());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 116), reportInfo.toMap());
            jSONObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 47), StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
            if (vivoOption != null) {
                jSONObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 183), vivoOption.getPosId());
            }
            jSONObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 39), 1);
            jSONObject.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 85), encode);
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), "");
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 161), "");
            return jSONObject.toString();
        } catch (Throwable th) {
            return th.toString();
        }
    }

    public static ErrorReporter getInstance() {
        return Holder.getInstance();
    }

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

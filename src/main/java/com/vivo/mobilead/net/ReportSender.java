package com.vivo.mobilead.net;

import com.vivo.mobilead.util.VADLog;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends one report: a GET of its address. True when the server answers 200. */
public class ReportSender {
    private static final String TAG = "ReportSender";

    public boolean send(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            VADLog.w(TAG, "report not sent: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

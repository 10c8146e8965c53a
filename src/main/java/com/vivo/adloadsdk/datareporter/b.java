package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/** Receives the plugin loader's report events, and names the source they are for: a ReportService under short names. */
public interface b extends ReportService {
    void a(String action, HashMap<String, String> data);

    int a();

    @Override
    default void report(String action, HashMap<String, String> data) {
        a(action, data);
    }

    @Override
    default int getReportType() {
        return a();
    }
}

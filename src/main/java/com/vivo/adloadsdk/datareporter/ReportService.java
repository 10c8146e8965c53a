package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/** Where the plugin loader's reports go, and which report type the installed plugins must carry. */
public interface ReportService {
    void report(String action, HashMap<String, String> data);

    int getReportType();
}

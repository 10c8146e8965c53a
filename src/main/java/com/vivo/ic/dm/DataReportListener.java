package com.vivo.ic.dm;

/** Told of each download's progress (at most once per progress gap) and of each change of its state. */
public interface DataReportListener {
    void onReport(DownloadInfo info);
}

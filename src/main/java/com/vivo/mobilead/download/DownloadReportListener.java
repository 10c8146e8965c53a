package com.vivo.mobilead.download;

import com.vivo.ic.dm.DataReportListener;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;

/** Shows a running download's progress in the notification and takes it away when the download ends. */
public enum DownloadReportListener implements DataReportListener {
    INSTANCE;

    @Override
    public void onReport(DownloadInfo info) {
        if (Downloads.Impl.isDownloading(info.getStatus()) && info.getTotalBytes() > 0) {
            DownloadNotifier.getInstance().showProgress(info.getCurrentBytes() * 100f / info.getTotalBytes(), null, info.getHint());
        } else if (!Downloads.Impl.isDownloading(info.getStatus())) {
            DownloadNotifier.getInstance().cancelNotification();
        }
    }
}

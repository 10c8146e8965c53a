package com.vivo.mobilead.download;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.mobilead.manager.GalbeTecHelper;

/** The state of an advertised app on this phone: 2 when its package is installed, 1 when it still has to be fetched. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(String packageName) {
        Context context = GalbeTecHelper.from().getContext();
        if (context == null || packageName == null || packageName.isEmpty()) {
            return 1;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}

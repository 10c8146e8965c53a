/*
 * Downloads a plugin archive, checks it and hands it to the plugin loader, reporting each outcome.
 * downloadAndInstall fetches the task's URL, writes the stream to a file under the app's files
 * directory and passes that path to verifyApk, which delegates to checkApk. checkApk reads a
 * meta-data value from the archive and compares a file digest with the task's expected digest.
 * Only if both checks pass does it build an UpdateInfo for PluginLoader.install. The download
 * callback clears the plugin and reports failure on a nonzero result, and reports success on zero.
 */
package com.vivo.unionsdk.apk.verify;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.m.b.loader.PluginLoader;
import com.vivo.unionsdk.module.info.update.model.ApkTaskInfo;
import com.vivo.unionsdk.m.info.UpdateInfo;
import com.vivo.unionsdk.result.DataLoadCallback2;
import com.vivo.unionsdk.result.DataLoader;
import com.vivo.unionsdk.result.ResultError;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ApkVerifier {
    /**
     * Returns checkApk's status code unchanged so the caller can forward it to reporting.
     */
    public static int verifyApk(Context context, String apkPath, ApkTaskInfo apkTaskInfo) {
        return checkApk(context, apkPath, apkTaskInfo);
    }

    /**
     * Returns 0 on success, -1 for missing arguments, 2 for a missing meta value,
     * 3 for an unreadable archive, 4 for a digest mismatch and 5 for a failed install.
     */
    private static int checkApk(Context context, String apkPath, ApkTaskInfo apkTaskInfo) {
        if (context == null || apkTaskInfo == null) {
            LOG.d(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 130));
            return -1;
        }
        int metaValue = 0;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, needed so applicationInfo.metaData is
            // filled in; a null result means the file could not be parsed as an archive.
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 128);
            if (packageArchiveInfo == null) {
                LOG.d(StringDecoder.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 136));
                return 3;
            }
            // If the archive has no meta-data bundle this throws, the catch resets metaValue to 0
            // and the method returns 2.
            Object metaObject = packageArchiveInfo.applicationInfo.metaData.get(StringDecoder.decode(new byte[]{}, 240));
            if (metaObject != null) {
                // A non-numeric value falls back to 0 and is treated the same as an absent one.
                metaValue = Helpers.stringToInt(metaObject.toString(), 0);
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 208), StringDecoder2.decode(new byte[]{}, 161), e);
            metaValue = 0;
        }
        if (metaValue == 0) {
            LOG.e(StringDecoder.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 155));
            return 2;
        }
        File file = new File(apkPath);
        String digest = FileUtils.digest(file, StringDecoder2.decode(new byte[]{}, 78));
        // The comparison ignores case, so uppercase and lowercase hex renderings of the same
        // digest match; an empty expected or computed digest always yields 4.
        if (TextUtils.isEmpty(apkTaskInfo.expectedDigest) || TextUtils.isEmpty(digest) || !apkTaskInfo.expectedDigest.equalsIgnoreCase(digest)) {
            LOG.e(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 12));
            return 4;
        }
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.level = -1;
        updateInfo.packageName = FileUtils.digest(file, StringDecoder.decode(new byte[]{}, 129));
        updateInfo.name = apkTaskInfo.name;
        updateInfo.versionCode = apkTaskInfo.versionCode;
        // The meta value, known to be nonzero here, is passed to the loader through retryCount,
        // and type carries the archive path.
        updateInfo.retryCount = metaValue;
        updateInfo.type = apkPath;
        boolean install = PluginLoader.install(context, updateInfo);
        LOG.d(StringDecoder2.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 162) + install);
        if (!install) {
            return 5;
        }
        return 0;
    }

    public static void downloadAndInstall(final Context context, final ApkTaskInfo apkTaskInfo) {
        if (apkTaskInfo == null) {
            LOG.d(StringDecoder.decode(new byte[]{}, 61), StringDecoder2.decode(new byte[]{}, 149));
            return;
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 75) + apkTaskInfo.name);
        DataLoader.load(apkTaskInfo.url, 1, null, new DataLoadCallback2() {
            @Override
            public void onDataLoaded(InputStream inputStream) {
                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.versionCode = apkTaskInfo.versionCode;
                updateInfo.name = apkTaskInfo.name;
                updateInfo.level = -1;
                int versionCode = updateInfo.versionCode;
                String versionText = String.valueOf(versionCode);
                StabilityReporter.recordVersion(context, String.valueOf(updateInfo.versionCode));
                // The file is named after the task, so tasks with the same name write to the same
                // path.
                String apkPath = context.getFilesDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, 199) + apkTaskInfo.name;
                updateInfo.type = apkPath;
                if (FileUtils.copyToFile(inputStream, new File(apkPath), false)) {
                    int verifyResult = ApkVerifier.verifyApk(context, apkPath, apkTaskInfo);
                    if (verifyResult != 0) {
                        LOG.e(StringDecoder2.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 32));
                        try {
                            // Errors during cleanup are only logged, so the failure report below
                            // still runs.
                            PluginLoader.clearPlugin(context, updateInfo);
                        } catch (Exception e) {
                            LOG.e(StringDecoder2.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 54));
                        }
                        // Example: a digest mismatch gives verifyResult 4, so with versionCode 123
                        // this reports (1, 4, "123").
                        StabilityReporter.reportResult(context, 1, verifyResult, versionText);
                    } else {
                        LOG.d(StringDecoder.decode(new byte[]{}, 125), StringDecoder2.decode(new byte[]{}, 112));
                        StabilityReporter.reportResult(context, 0, verifyResult, versionText);
                    }
                } else {
                    // checkApk never returns 1, so this code marks a failed copy apart from
                    // verification failures.
                    StabilityReporter.reportResult(context, 1, 1, versionText);
                    LOG.e(StringDecoder2.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 247));
                }
            }

            @Override
            public void onDataLoadFailed(ResultError resultError) {
                // A failed download is only logged; no stability result is reported for it.
                LOG.e(StringDecoder2.decode(new byte[]{}, 217), StringDecoder2.decode(new byte[]{}, 217));
            }
        }, null);
    }
}

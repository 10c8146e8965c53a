/*
 * Downloads a plugin APK from the request URL into the app's files directory, then verifies and
 * installs it. Verification requires a nonzero integer meta-data value in the APK and a file
 * digest that matches the request's digest. Only after both checks pass does PluginLoader install
 * it. When the download is saved, StabilityReporter gets a start event and then exactly one
 * result.
 */
package com.vivo.unionsdk.plugin.install;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.data.LoadError;
import com.vivo.unionsdk.data.StreamCallback;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.pluginloader.PluginLoader;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.plugin.update.remote.bean.PluginRequest;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

/**
 * 插件下载器。
 */
public class PluginInstaller {

    /**
     * 校验并安装插件apk
     *
     * @return 0 安装成功；
     * -1 参数缺失；
     * 2 插件meta-data值缺失；
     * 3 解析插件apk失败；
     * 4 文件摘要校验失败；
     * 5 安装失败。
     */
    public static int verifyAndInstallApk(Context context, String filePath, PluginRequest request) {
        // Delegates unchanged, so the return codes documented above are exactly those produced by
        // doInstallApk.
        return doInstallApk(context, filePath, request);

    }

    /**
     * Checks run in a fixed order and stop at the first failure: null arguments give -1, an
     * unparsable archive gives 3, a zero meta value gives 2, a digest mismatch gives 4, and
     * PluginLoader refusing the install gives 5.
     */
    private static int doInstallApk(Context context, String filePath, PluginRequest request) {
        if (context == null || request == null) {
            LOG.d(XorDecoder.decrypt(new byte[]{}, 100), XorDecoder.decrypt(new byte[]{}, 92));
            return -1;
        }
        int metaValue = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
            if (packageInfo == null) {
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 14), StringDecryptor.decrypt(new byte[]{}, 157));
                return 3;
            }
            // If the archive has no meta-data bundle, this throws and the catch below leaves
            // metaValue at 0, so the result is 2 rather than 3.
            Object metaObj = packageInfo.applicationInfo.metaData.get(StringDecryptor.decrypt(new byte[]{}, 78));
            if (metaObj != null){
                metaValue = Helpers.stringToInt(metaObj.toString(), 0);
            }

        } catch (Exception e) {
            LOG.e(XorDecoder.decrypt(new byte[]{}, 56), StringDecryptor.decrypt(new byte[]{}, 132), e);
        }

        // A value that parses to 0 is rejected here just like an absent one.
        if (metaValue == 0) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 230), StringDecryptor.decrypt(new byte[]{}, 45));
            return 2;
        }

        File file = new File(filePath);
        String digest = FileUtils.digest(file, StringDecryptor.decrypt(new byte[]{}, 124));
        // The comparison ignores case. An empty expected or computed digest always fails, so a
        // request without a digest can never install.
        if (TextUtils.isEmpty(request.fileDigest) || TextUtils.isEmpty(digest) || !request.fileDigest.equalsIgnoreCase(digest)) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 228), XorDecoder.decrypt(new byte[]{}, 43));
            return 4;
        }

        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.fileSize = -1;
        // fileName comes from a digest of the file contents, not from the path's name.
        updateInfo.fileName = FileUtils.digest(file, XorDecoder.decrypt(new byte[]{}, 56));
        updateInfo.packageName = request.packageName;
        updateInfo.versionCode = request.versionCode;
        updateInfo.metaValue = metaValue;
        updateInfo.filePath = filePath;
        boolean installResult = PluginLoader.install(context, updateInfo);
        String resultLog = StringDecryptor.decrypt(new byte[]{}, 79) + installResult;
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 24), resultLog);
        return installResult ? 0 : 5;
    }

    /**
     * Returns right after starting the load; success and failure are handled only inside the
     * callback.
     */
    public static void downloadAndInstall(final Context context, final PluginRequest request) {
        if (request == null) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 205), StringDecryptor.decrypt(new byte[]{}, 129));
            return;
        }
        String sdkPluginDownloadLog = XorDecoder.decrypt(new byte[]{}, 170) + request.packageName;
        LOG.d(XorDecoder.decrypt(new byte[]{}, 239), sdkPluginDownloadLog);
        DataLoader.load(request.url, 1, null, new StreamCallback() {
            @Override
            public void onDataLoaded(InputStream data) {
                UpdateInfo updateInfo = new UpdateInfo();
                // The chained assignment copies request.versionCode into both updateInfo and
                // targetVersionCode. That value becomes the version string sent to both the start
                // and result reports.
                final int targetVersionCode = updateInfo.versionCode = request.versionCode;
                updateInfo.packageName = request.packageName;
                updateInfo.fileSize = -1;
                // 上报开始升级插件
                final String currentSDKVersion = String.valueOf(targetVersionCode);
                StabilityReporter.reportStart(context, String.valueOf(updateInfo.versionCode));
                // The target path is built from the files directory and the package name, so each
                // package name maps to one fixed file.
                String apkFilePath = context.getFilesDir().getAbsolutePath() + StringDecryptor.decrypt(new byte[]{}, 238) + request.packageName;
                boolean saveResult = FileUtils.copyToFile(data, new File(apkFilePath), false);
                if (saveResult) {
                    // 校验 和 安装
                    int result = verifyAndInstallApk(context, apkFilePath, request);
                    // On any nonzero code, the installer attempts an uninstall with the same
                    // package and version. Exceptions from it are only logged, so the failure
                    // report below is still sent.
                    if (result != 0) {
                        // 更新不成功，删除插件
                        LOG.e(StringDecryptor.decrypt(new byte[]{}, 78), XorDecoder.decrypt(new byte[]{}, 97));
                        try {
                            PluginLoader.uninstall(context, updateInfo);
                        } catch (Exception e) {
                            LOG.e(StringDecryptor.decrypt(new byte[]{}, 81), StringDecryptor.decrypt(new byte[]{}, 53));
                        }

                        StabilityReporter.reportResult(context, 1, result, currentSDKVersion);
                    } else {
                        LOG.d(StringDecryptor.decrypt(new byte[]{}, 177), XorDecoder.decrypt(new byte[]{}, 18));
                        StabilityReporter.reportResult(context, 0, result, currentSDKVersion);
                    }
                } else {
                    // 下载文件保存失败
                    StabilityReporter.reportResult(context, 1, 1, currentSDKVersion);
                    LOG.e(XorDecoder.decrypt(new byte[]{}, 166), StringDecryptor.decrypt(new byte[]{}, 28));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failed download is only logged: no start or result report is sent, because
                // reportStart runs only once data has arrived.
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 68), XorDecoder.decrypt(new byte[]{}, 220));
            }
        }, null);

    }

}

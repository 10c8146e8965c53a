/*
 * Singleton front for the manifest checks, run by checkAll in a fixed order: permissions, then one
 * required activity, then an integer meta-data value. Each step throws IllegalStateException on
 * failure, so checkAll stops at the first problem and later checks do not run.
 */
package com.vivo.mobilead.util.manifest;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.mobilead.util.VADLog;

public class ManifestChecker {

    /**
     * volatile together with the double-checked locking in getInstance makes a fully constructed
     * instance visible to every thread.
     */
    private static volatile ManifestChecker instance;

    private ManifestChecker() {
    }

    public static ManifestChecker getInstance() {
        if (instance == null) {
            synchronized (ManifestChecker.class) {
                if (instance == null) {
                    instance = new ManifestChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 检测 meta-data 中的整型配置值，读取成功但值不符时抛出异常
     */
    private void checkMetaData(Context context) {
        // show records that the meta-data could not be read; in that case the value check below is
        // skipped instead of failing.
        boolean show = false;
        int appKey = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // If the app declares no meta-data, metaData is null and the NullPointerException
            // lands in the catch, setting show; a missing key instead yields the default 0.
            appKey = metaData.getInt(StringDecryptor.decode(new byte[]{}, 59), 0);
            VADLog.log(StringDecryptor.decode(new byte[]{}, 18), StringDecryptor.decode(new byte[]{}, 156) + appKey);
        } catch (Exception e) {
            show = true;
            VADLog.log(XorDecoder.decode(new byte[]{}, 169), StringDecryptor.decode(new byte[]{}, 199));
        }
        // Throws only when reading succeeded and the value is not 6244, for example a missing key
        // giving 0; an unreadable ApplicationInfo passes silently.
        if (!show && appKey != 6244) {
            VADLog.log(StringDecryptor.decode(new byte[]{}, 102), XorDecoder.decode(new byte[]{}, 60));
            throw new IllegalStateException(StringDecryptor.decode(new byte[]{}, 173));
        }
    }

    /**
     * 检测权限
     */
    public void checkPermissions(Context context) {
        CheckManifestUtils.checkPermissions(context);
    }

    /**
     * 检测所有
     */
    public void checkAll(Context context) {
        checkPermissions(context);
        checkActivityDeclared(context);
        checkMetaData(context);
    }

    /**
     * 检测activity
     *
     * @return 是否有activity
     */
    public boolean checkActivityDeclared(Context context) {
        return CheckManifestUtils.checkActivityDeclared(context, XorDecoder.decode(new byte[]{}, 239));
    }
}

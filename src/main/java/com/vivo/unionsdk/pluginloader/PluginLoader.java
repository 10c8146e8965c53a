/*
 * Installs, loads and removes a downloaded plugin APK described by an UpdateInfo, whose md5 field
 * holds the APK path and whose fileName field holds the expected digest. install runs verify,
 * extracts native libraries into a per-plugin directory under filesDir keyed by
 * packageName.hashCode(), sets autoInstall and saves the record through PluginRegistry.
 * loadClassLoader publishes the plugin's manifest meta-data to ClientRegistry and builds a
 * PluginClassLoader over the same directory layout. uninstall deletes that directory and the APK.
 * The directory suffixes are decoded strings, so the three methods agree on paths only if those
 * decodings match.
 */
package com.vivo.unionsdk.pluginloader;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.load.ClientRegistry;
import com.vivo.unionsdk.client.load.PluginClassLoader;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

public class PluginLoader {

    /**
     * Returns false when verification fails or any step throws; the exception is reported, not
     * rethrown. verify runs even for a record already marked autoInstall, which then returns true
     * without extracting again. The flag is set only after extraction has finished.
     */
    public static boolean install(Context context, UpdateInfo updateInfo) {
        if (!verify(updateInfo)) {
            return false;
        }
        try {
            if (updateInfo.autoInstall) {
                return true;
            }
            // String.hashCode() can be negative, so the directory name may contain a minus sign,
            // and different package names can map to the same directory.
            String filesDir = context.getFilesDir().getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 15) + updateInfo.packageName.hashCode();
            String libSuffix = StringDecryptor.decryptString(new byte[]{}, 245);
            String nativeLibDir = filesDir + libSuffix;
            // The second argument is the plugin APK path stored in md5, not a digest.
            NativeLibExtractor.extractLibs(context, updateInfo.md5, nativeLibDir);
            updateInfo.autoInstall = true;
            PluginRegistry.getInstance((Context)context).save(updateInfo);
            return true;
        }
        catch (Exception e) {
            ExceptionReporter.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader loadClassLoader(Context context, UpdateInfo updateInfo) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 128 is PackageManager.GET_META_DATA, which is what fills applicationInfo.metaData.
        // The path must name a parseable APK.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(updateInfo.md5, 128);
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        Bundle metaData = applicationInfo.metaData;
        if (metaData != null) {
            // Only non-empty keys with a decoded prefix are copied. Bundle.getString returns null
            // for non-string values, so such keys are stored with a null value.
            for (String key : metaData.keySet()) {
                String keyPrefix = XorDecoder.decode(new byte[]{}, 246);
                if (TextUtils.isEmpty(key) || !key.startsWith(keyPrefix)) continue;
                ClientRegistry.getInstance().putProperty(key, metaData.getString(key));
            }
        }
        String apkPathKey = XorDecoder.decode(new byte[]{}, 136);
        ClientRegistry.getInstance().putProperty(apkPathKey, updateInfo.md5);
        // This must resolve to the same directory install used, so that libDir points at the
        // extracted libraries.
        String pluginDir = context.getFilesDir().getAbsolutePath() + XorDecoder.decode(new byte[]{}, 106) + updateInfo.packageName.hashCode();
        String optimizeDir = pluginDir + StringDecryptor.decryptString(new byte[]{}, 54);
        String libSuffix = StringDecryptor.decryptString(new byte[]{}, 197);
        String libDir = pluginDir + libSuffix;
        File littleDir = new File(libDir);
        littleDir.mkdirs();
        // Using Context's class loader as the parent keeps SDK classes out of normal parent
        // delegation. The SDK's own loader is handed over separately through setHostClassLoader.
        ClassLoader parent = Context.class.getClassLoader();
        PluginClassLoader pluginClassLoader = new PluginClassLoader(updateInfo.md5, libDir, optimizeDir, parent);
        ClassLoader hostClassLoader = PluginLoader.class.getClassLoader();
        pluginClassLoader.setHostClassLoader(hostClassLoader);
        return pluginClassLoader;
    }

    /**
     * Deletes the per-plugin directory first, then the APK at the md5 path. The saved
     * PluginRegistry record is left untouched here.
     */
    public static void uninstall(Context context, UpdateInfo updateInfo) {
        String pluginDir = context.getFilesDir().getAbsolutePath() + XorDecoder.decode(new byte[]{}, 53) + updateInfo.packageName.hashCode();
        File libDir = new File(pluginDir);
        FileUtils.delete(libDir);
        File pluginApk = new File(updateInfo.md5);
        FileUtils.delete(pluginApk);
    }

    /**
     * Accepts only a non-null record with priority exactly 1 and versionCode above 4771 (4771 is
     * rejected, 4772 passes). The file's digest, computed with a decoded algorithm, must equal
     * fileName, and the signing certificate SHA-256 must equal a decoded constant. Each failing
     * check logs and returns false.
     */
    private static boolean verify(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return false;
        }
        File file = new File(updateInfo.md5);
        if (1 != updateInfo.priority || 4771 >= updateInfo.versionCode) {
            String rejectMessage = StringDecryptor.decryptString(new byte[]{}, 165);
            LOG.e(XorDecoder.decode(new byte[]{}, 121), rejectMessage);
            return false;
        }
        String algorithm = XorDecoder.decode(new byte[]{}, 197);
        String md5 = FileUtils.digest(file, algorithm);
        // TextUtils.equals also returns true when both values are null.
        if (!TextUtils.equals((CharSequence)md5, (CharSequence)updateInfo.fileName)) {
            String expectedPrefix = XorDecoder.decode(new byte[]{}, 220);
            String actualPrefix = XorDecoder.decode(new byte[]{}, 155);
            String mismatchMessage = expectedPrefix + updateInfo.fileName + actualPrefix + md5;
            LOG.e(XorDecoder.decode(new byte[]{}, 114), mismatchMessage);
            return false;
        }
        String sign = Helpers.getSignatureSha256(updateInfo.md5);
        // Calling equals on the decoded constant means a null sign yields false instead of
        // throwing.
        if (!StringDecryptor.decryptString(new byte[]{}, 221).equals(sign)) {
            String actualSign = StringDecryptor.decryptString(new byte[]{}, 159) + sign;
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 25), actualSign);
            return false;
        }
        return true;
    }
    
}

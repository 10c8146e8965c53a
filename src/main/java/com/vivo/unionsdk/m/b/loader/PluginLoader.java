/*
 * Checks a downloaded plugin package described by UpdateInfo, extracts its native libraries, and
 * builds a class loader for it. update.type serves as the package file path throughout. Each
 * method derives a per-plugin directory from the app's files directory plus
 * update.name.hashCode(). install records success by setting update.forced and saving the record,
 * so later installs skip extraction.
 */
package com.vivo.unionsdk.m.b.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.client.loader.SdkInitManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.m.info.InfoManager;
import com.vivo.unionsdk.m.info.UpdateInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.strings.XorDecoder;

public class PluginLoader {

    /**
     * Verification runs before the forced shortcut, so an already-installed plugin is still
     * rejected if it no longer passes verifyPlugin.
     */
    public static boolean install(Context context, UpdateInfo update) {
        if (!verifyPlugin(update)) {
            return false;
        }
        if (update.forced) {
            return true;
        }
        try {
            String basePathName = context.getFilesDir().getAbsolutePath() + XorDecoder.decode(new byte[]{}, 155) + update.name.hashCode();
            LibExtractor.extractLibs(context, update.type, basePathName + StringDecoder.decodeAndDecrypt(new byte[]{}, 123));
            // forced is set and persisted only after extraction succeeds. On an exception the
            // error is reported, false is returned, and the saved record is left unchanged.
            update.forced = true;
            InfoManager.getInstance(context).save(update);
            return true;
        } catch (Exception e) {
            StabilityMonitor.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, UpdateInfo update) {
        // 128 is PackageManager.GET_META_DATA, which is needed for applicationInfo.metaData to be
        // filled in from the archive.
        Bundle metaData = context.getPackageManager().getPackageArchiveInfo(update.type, 128).applicationInfo.metaData;
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                // Only non-empty metadata keys with the decoded prefix are copied into the SDK
                // config, and each value is read as a string.
                if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 140))) {
                    SdkInitManager.getInstance().putConfig(key, metaData.getString(key));
                }
            }
        }
        // The archive path is also put into the config under its own key, next to the copied
        // metadata.
        SdkInitManager.getInstance().putConfig(StringDecoder.decodeAndDecrypt(new byte[]{}, 170), update.type);
        String basePathName = context.getFilesDir().getAbsolutePath() + StringDecoder.decodeAndDecrypt(new byte[]{}, 41) + update.name.hashCode();
        String extraPath = basePathName + XorDecoder.decode(new byte[]{}, 189);
        basePathName = basePathName + XorDecoder.decode(new byte[]{}, 136);
        // The second directory is created before the class loader is built. extraPath is passed
        // through as it is.
        new File(basePathName).mkdirs();
        // The parent is the class loader that loaded Context. This class's own loader is
        // registered separately through setFallbackLoader.
        PluginClassLoader pluginClassLoader = new PluginClassLoader(update.type, basePathName, extraPath, Context.class.getClassLoader());
        pluginClassLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return pluginClassLoader;
    }

    public static void clearPlugin(Context context, UpdateInfo update) {
        // Removes the per-plugin directory and then the package file itself.
        FileUtils.delete(new File(context.getFilesDir().getAbsolutePath() + StringDecoder.decodeAndDecrypt(new byte[]{}, 127) + update.name.hashCode()));
        FileUtils.delete(new File(update.type));
    }

    /**
     * Returns true only when update is non-null, retryCount is exactly 1, versionCode is above
     * 4771, the file digest equals update.packageName, and the APK's signing SHA-256 equals the
     * expected value. For example, retryCount 1 with versionCode 4771 fails the gate and only
     * logs.
     */
    private static boolean verifyPlugin(UpdateInfo update) {
        boolean valid = false;
        if (update == null) {
            return valid;
        }
        File file = new File(update.type);
        if (1 == update.retryCount && 4771 < update.versionCode) {
            // The computed file digest is compared against the packageName field, which here
            // carries the expected digest.
            String digest = FileUtils.digest(file, XorDecoder.decode(new byte[]{}, 185));
            if (TextUtils.equals(digest, update.packageName)) {
                digest = Helpers.getSignatureSha256(update.type);
                if (StringDecoder.decodeAndDecrypt(new byte[]{}, 177).equals(digest)) {
                    valid = true;
                } else {
                    LOG.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 139), StringDecoder.decodeAndDecrypt(new byte[]{}, 64) + digest);
                }
            } else {
                LOG.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 219), StringDecoder.decodeAndDecrypt(new byte[]{}, 164) + update.packageName + StringDecoder.decodeAndDecrypt(new byte[]{}, 184) + digest);
            }
            return valid;
        }
        LOG.e(XorDecoder.decode(new byte[]{}, 255), XorDecoder.decode(new byte[]{}, 200));
        return valid;
    }
}

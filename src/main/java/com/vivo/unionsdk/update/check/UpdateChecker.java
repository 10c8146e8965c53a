/*
 * Runs the plugin update check. checkForUpdate asks UpdateRequester for a pending plugin request.
 * When one arrives while Wi-Fi is connected, it goes through handleUpdate to PluginInstaller for
 * download and install. Without Wi-Fi the request is only logged and dropped, and nothing here
 * retries it.
 */
package com.vivo.unionsdk.update.check;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.plugin.install.PluginInstaller;
import com.vivo.unionsdk.plugin.install.UpdateRequester;
import com.vivo.unionsdk.module.update.check.model.PluginRequest;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

public class UpdateChecker {

    public static void handleUpdate(Context context, PluginRequest info) {
        startDownload(context, info);
    }

    private static void startDownload(Context context, PluginRequest info) {
        PluginInstaller.downloadAndInstall(context, info);
    }

    public static void checkForUpdate(Context context) {
        // UpdateRequester calls this only with a request that passed its version, ignore and
        // install checks.
        UpdateRequester.requestUpdate(context, updateImpl -> {
            if (updateImpl == null) {
                LOG.d(XorDecoder.decode(new byte[]{},90), XorDecoder.decode(new byte[]{},178));
                return;
            }
            String msg = StringDecryptor.decryptString(new byte[]{},60) + updateImpl.packageName;
            LOG.d(StringDecryptor.decryptString(new byte[]{},232), msg);
            // Wi-Fi is checked when the reply arrives, not when the request is sent, so the
            // network may have changed in between.
            if (NetworkUnit.isWifiConnected(context)) {
                LOG.d(StringDecryptor.decryptString(new byte[]{},13), XorDecoder.decode(new byte[]{},79));
                handleUpdate(context, updateImpl);
            }
        });
    }
}

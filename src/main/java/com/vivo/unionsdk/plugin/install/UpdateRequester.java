/*
 * Asks a server whether a newer plugin is available. requestUpdate builds a map of device, system
 * and network details plus the locally recorded plugin version, then hands it to DataLoader
 * together with a parser and a listener. The parser turns the JSON reply into a PluginRequest. The
 * listener drops that request if the local version is at least as new, if its package is ignored,
 * or if the server does not ask for install. Otherwise it passes the request to the caller's
 * ResultCallback.
 */
package com.vivo.unionsdk.plugin.install;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.module.update.check.model.PluginRequest;
import com.vivo.unionsdk.data.DataLoadListener;
import com.vivo.unionsdk.data.DataLoader;
import com.vivo.unionsdk.data.DataParser;
import com.vivo.unionsdk.data.LoadError;
import com.vivo.unionsdk.data.ParsedData;
import com.vivo.unionsdk.deviceinfo.ReportInfoBuilder;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateRequester {

    /**
     * Only requests that pass all of the listener's checks are delivered; a load failure never
     * reaches this callback.
     */
    public interface ResultCallback {
        void onResult(PluginRequest request);
    }

    public static void requestUpdate(Context context, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decryptString(new byte[]{},106), ReportInfoBuilder.getInstance(context).getUuid());
        params.put(StringDecryptor.decryptString(new byte[]{},71), Device.getProductName());
        params.put(XorDecoder.decode(new byte[]{},122), StringDecryptor.decryptString(new byte[]{},155));
        params.put(XorDecoder.decode(new byte[]{},53), Build.VERSION.RELEASE);
        params.put(XorDecoder.decode(new byte[]{},232), String.valueOf(Build.VERSION.SDK_INT));
        params.put(StringDecryptor.decryptString(new byte[]{},219), NetworkUnit.getConnectionType(context));
        params.put(XorDecoder.decode(new byte[]{},10), String.valueOf(4771));

        PluginRegistry pluginRegistry = PluginRegistry.getInstance(context);
        final UpdateInfo local = pluginRegistry.getUpdateInfo();
        // With no stored UpdateInfo the version sent is 0, and any server version above 0 later
        // counts as newer.
        long versionCode = (local != null) ? local.versionCode : 0;
        params.put(XorDecoder.decode(new byte[]{},107), String.valueOf(versionCode));

        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failed load is only logged, so the caller gets no result and no error signal.
                LOG.e(XorDecoder.decode(new byte[]{},4), StringDecryptor.decryptString(new byte[]{},116));
            }

            @Override
            public void onDataLoadSucceeded(ParsedData data) {
                final PluginRequest request = (PluginRequest) data;
                // Equal versions count as up to date. For example, local 12 and server 12 stops
                // here, while server 13 continues to the next checks.
                if (local != null && local.versionCode >= request.versionCode) {
                    LOG.d(StringDecryptor.decryptString(new byte[]{},221), XorDecoder.decode(new byte[]{},140));
                    return;
                }
                // An ignored package is never offered, whatever its version.
                if (PluginRegistry.getInstance(context).isIgnored(request.packageName)) {
                    LOG.d(StringDecryptor.decryptString(new byte[]{},16), StringDecryptor.decryptString(new byte[]{},17) + request.packageName);
                    return;
                }
                // Only when the server sets the install flag does the request reach the callback.
                if (request.shouldInstall) {
                    callback.onResult(request);
                } else {
                    LOG.d(StringDecryptor.decryptString(new byte[]{},7), XorDecoder.decode(new byte[]{},11));
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject js) {
                final PluginRequest request = new PluginRequest();
                // A missing body gives a request with shouldInstall false, so it can never reach
                // the callback.
                if (js == null) {
                    request.shouldInstall = false;
                    return request;
                }
                // Each field is read through JsonParser from the reply object; the listener relies
                // on packageName, versionCode and shouldInstall.
                request.shouldInstall = JsonParser.getBoolean(js, StringDecryptor.decryptString(new byte[]{},125));
                request.packageName = JsonParser.getString(js, StringDecryptor.decryptString(new byte[]{},184));
                request.versionCode = JsonParser.getInt(js, XorDecoder.decode(new byte[]{},44));
                request.downloadUrl = JsonParser.getString(js, StringDecryptor.decryptString(new byte[]{},34));
                JsonParser.getLong(js, StringDecryptor.decryptString(new byte[]{},241));
                request.md5 = JsonParser.getString(js, StringDecryptor.decryptString(new byte[]{},146));
                return request;
            }
        };
        // Results come back only through the listener, as the PluginRequest built by this parser.
        DataLoader.load(XorDecoder.decode(new byte[]{},99), params, listener, parser);
    }
}

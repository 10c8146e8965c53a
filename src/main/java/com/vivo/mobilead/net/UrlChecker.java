/*
 * Checks whether a host URL can be reached by opening one connection and reading its status code.
 * checkUrl gives up at once when NetworkUtils reports the network as blocked. Otherwise it
 * connects through openConnection, which applies the UrlUtils TLS setup to HTTPS links, and sends
 * the device user agent. Any exception is logged and yields false, and the connection is released
 * in the finally block.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.DeviceInfoUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlChecker extends BaseTask {
    public boolean checkUrl(String host) {
        Context context = GalbeTecHelper.from().getContext();
        // The blocked-network check needs a context. When none is available, the check is skipped
        // and the connection attempt goes ahead.
        if(context != null && NetworkUtils.isBlocked(GalbeTecHelper.from().getContext())) {
            return false;
        }

        boolean canUse = false;

        HttpURLConnection urlConnection = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(host);

            urlConnection = openConnection(url);
            // Connect and read timeouts are each 10 seconds, so an unresponsive host returns false
            // after a bounded wait.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setDoOutput(false);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod(XorDecoder.decode(new byte[]{}, 139));
            urlConnection.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 103), DeviceInfoUtils.getInstance().getUserAgent());

            // 请求服务端
            int responseCode = urlConnection.getResponseCode();
            VADLog.debug(StringDecryptor.decryptString(new byte[]{}, 94), XorDecoder.decode(new byte[]{}, 104) + responseCode);
            // Both success and redirect codes count as usable. For example, 301 returns true,
            // while 404 or 500 returns false.
            if(responseCode >= 200 && responseCode <= 399) {
                canUse = true;
            }
        } catch(EOFException e) {
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 155), XorDecoder.decode(new byte[]{}, 172), e);
        } catch(IOException e) {

            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 205), XorDecoder.decode(new byte[]{}, 191), e);
        } catch (Exception e) {
            VADLog.error(StringDecryptor.decryptString(new byte[]{}, 193), XorDecoder.decode(new byte[]{}, 228), e);

        } finally {
            // 回收资源
            try {
                IoUtils.closeQuietly(is);
                IoUtils.closeQuietly(os);
                if(urlConnection != null) {
                    urlConnection.disconnect();
                }

            } catch (Exception e) {
                VADLog.error(XorDecoder.decode(new byte[]{}, 192), StringDecryptor.decryptString(new byte[]{}, 67) + e);
            }
        }

        return canUse;
    }

    /**
     * The URL itself decides the connection type. Only an HttpsURLConnection gets
     * UrlUtils.enableTls, and plain HTTP connections are returned unchanged.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if(connection instanceof HttpsURLConnection) {
            UrlUtils.enableTls((HttpsURLConnection) connection);
        }
        return connection;
    }

}

package app.ad.util;

import android.net.Network;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens, rebinds and releases the SDK's HTTP connections. */
public class HttpConnectionHelper {

    /** The same request opened again on the given network. */
    public static HttpURLConnection bindToNetwork(HttpURLConnection connection, Network network) throws IOException {
        if (network == null) {
            return connection;
        }
        HttpURLConnection bound = (HttpURLConnection) network.openConnection(connection.getURL());
        bound.setInstanceFollowRedirects(connection.getInstanceFollowRedirects());
        return bound;
    }

    /** The connection that follows redirects on the default route: the platform's own. */
    public static HttpURLConnection wrapForRedirect(HttpURLConnection connection) {
        return connection;
    }

    /** A connection to a resolved address and whether HttpDNS gave it; null while no resolver is set. */
    public static Pair<HttpURLConnection, Boolean> resolveConnection(HttpURLConnection connection, URL url) {
        return null;
    }

    public static void releaseConnection(HttpURLConnection connection, URL url) {
        connection.disconnect();
    }
}

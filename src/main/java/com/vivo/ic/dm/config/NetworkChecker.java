/*
 * Decides whether network access works by fetching a probe URL over HTTP and matching the response
 * body against a list of patterns, then caches the result for the current network. startCheck runs
 * the probe, on a handler thread when called from the main looper and otherwise on the caller.
 * probeNetwork loops over openConnection and readProbeResponse, and handleRedirect signals a
 * redirect by throwing RedirectException so the loop retries with the new URL. The outcome is kept
 * in state and tied to ssid, which is the Wi-Fi SSID or SIM operator code read when the probe
 * ended. isAvailable re-probes and waits on lock when either differs or the last probe did not
 * succeed; the two singletons, type 1 and type 2, differ in network-type gating and in the type
 * passed to ConnectionFactory.
 */
package com.vivo.ic.dm.config;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.HandlerThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

public class NetworkChecker {

    /**
     * Probe lifecycle: IDLE until the first startCheck, RUNNING while a probe is in flight, then
     * FAILED or SUCCESS as set by the probe task under lock.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCESS = 3;

    public static final int MAX_REDIRECTS = 7;
    /**
     * Applied to both the connect and read timeouts of each probe connection.
     */
    private static final int TIMEOUT_MS = 6000;
    /**
     * Limit on probeTry when a SocketTimeoutException reaches the probe loop; probeTry also counts
     * redirects, so timeouts and redirects share this budget.
     */
    private static final int MAX_RETRIES = 3;
    private static final int MAX_PROBES = 6;

    public static final int TYPE_MOBILE = 0;

    public static final String logTag = StringDecryptor.decryptString(new byte[]{}, 94);
    private static final String SPARE_TEXT = XorDecoder.decode(new byte[]{}, 204);
    private static final String EXTRA_TEXT = XorDecoder.decode(new byte[]{}, 5);

    /**
     * Regular expressions tried in order, case-insensitively, against the probe body; the first
     * one that finds a match marks the network available.
     */
    private static final String[] portalPatterns = new String[]{};

    /**
     * Lazily created singletons; the primary uses type 1 and the secondary uses type 2.
     */
    private static NetworkChecker primaryInstance;
    private static NetworkChecker secondaryInstance;

    private int type;
    private final Object lock = new Object();
    /**
     * Written by startCheck and the probe task, and read without the lock by ensureChecked,
     * isAvailable and startCheck, hence volatile.
     */
    private volatile int state;
    /**
     * Network id (SSID or operator code) recorded when the last probe finished; isAvailable
     * compares it with the current id to detect a network change.
     */
    private String ssid;
    /**
     * Null means not yet resolved; an empty string means no probe URL is configured, and
     * isProbeAllowed then returns false without re-reading config.
     */
    public String probeUrl = null;

    /**
     * Starts the first probe only; once a result exists or a probe is running, later calls do
     * nothing.
     */
    public void ensureChecked(Context context) {
        if (state == STATE_IDLE) startCheck(context);
    }

    /**
     * Returns the cached result when it is a success for the current network; otherwise starts a
     * probe and blocks for up to 5000 ms on lock until the task notifies. Off the main looper,
     * startCheck runs the probe inline, so the state is already final and the wait is skipped.
     */
    public boolean isAvailable(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String networkId = getNetworkId(context);
        if (ssid == null || !ssid.equals(networkId) || state != STATE_SUCCESS) {
            startCheck(context);
            synchronized (lock) {
                // Re-checking under the lock avoids waiting after the task has already called
                // notifyAll; if the wait times out or is interrupted, the method reports whatever
                // state holds, which is not success while the probe is still running.
                if (state != STATE_FAILED && state != STATE_SUCCESS) {
                    try {
                        lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return state == STATE_SUCCESS;
    }

    /**
     * Double-checked creation under the class lock so concurrent callers share one instance.
     */
    public static NetworkChecker getInstance() {
        if (primaryInstance == null) {
            synchronized (NetworkChecker.class) {
                if (primaryInstance == null)
                    primaryInstance = new NetworkChecker(1);
            }
        }
        return primaryInstance;
    }

    public static NetworkChecker getSecondaryInstance() {
        if (secondaryInstance == null) {
            synchronized (NetworkChecker.class) {
                if (secondaryInstance == null)
                    secondaryInstance = new NetworkChecker(2);
            }
        }
        return secondaryInstance;
    }

    /**
     * Prefers the Wi-Fi SSID and falls back to the SIM operator code when it is empty, so moving
     * from Wi-Fi to mobile changes the id.
     */
    private String getNetworkId(Context context) {
        String ssid = getWifiSsid(context);
        if (TextUtils.isEmpty(ssid)) ssid = getOperatorCode(context);
        return ssid;
    }

    private boolean isProbeAllowed(Context context, int type) {
        // Builds the probe URL once from config by wrapping the configured value with a fixed
        // prefix and suffix; a null config leaves it empty, and it is never looked up again.
        if (probeUrl == null) {
            String config = ConfigManager.getInstance().getString(XorDecoder.decode(new byte[]{}, 207), null);
            if (config == null)
                probeUrl = "";
            else probeUrl = XorDecoder.decode(new byte[]{}, 165) + config + StringDecryptor.decryptString(new byte[]{}, 214);
        }
        if (TextUtils.isEmpty(probeUrl)) return false;
        // the secondary instance probes without looking at the network type
        if (type == 2) {
            return probeNetwork(type);
        }
        // For type 1, an active mobile network or no active network yields false without sending
        // any request; only a connected Wi-Fi network is probed.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 64));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            return false;
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED &&
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return probeNetwork(type);
        }
        return false;
    }


    /**
     * Carries the redirect chain across loop iterations: originalUrl is the base for resolving
     * Location headers, currentUrl is the next URL to open, and redirectCount is the number of
     * redirects followed.
     */
    public static class ProbeState {
        public String originalUrl;
        public String currentUrl;
        public int redirectCount;

        private ProbeState() {

        }
    }

    /**
     * Thrown by handleRedirect after it updates ProbeState; because it extends Throwable rather
     * than Exception, the general catch in probeNetwork does not take it, and only the inner catch
     * sees it.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Reads a named property by reflectively calling a static single-String method on a class
     * looked up by name; any failure, or a null or empty value, yields defaultValue.
     */
    private static String getProperty(String name, String defaultValue) {
        try {
            Class<?> propertyClass = Class.forName(StringDecryptor.decryptString(new byte[]{}, 228));
            String value = (String) propertyClass.getMethod(XorDecoder.decode(new byte[]{}, 212), String.class).invoke(null, name);
            return value != null && value.length() != 0 ? value : defaultValue;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Each pass opens a connection to currentUrl and reads the response. A redirect loops again
     * with the new URL, a timeout is retried, and any other exception ends the probe as a failure.
     * Every pass that does not end the loop increments probeTry, so there are at most 10 passes;
     * for example, two redirects followed by a timeout leave probeTry at 3, which reaches
     * MAX_RETRIES and stops.
     */
    private boolean probeNetwork(int type) {
        final String timeoutTag = XorDecoder.decode(new byte[]{}, 3);
        boolean success = false;
        int probeTry = 0;
        boolean doContinue = true;
        HttpURLConnection http = null;
        ProbeState probeState = new ProbeState();
        probeState.currentUrl = probeState.originalUrl = probeUrl;
        while (doContinue && probeTry < 10) {
            try {
                try {
                    http = openConnection(probeState.currentUrl, type);
                    // A null connection from ConnectionFactory aborts with false, skipping the
                    // final result log.
                    if (http == null) {
                        return false; // failed
                    }
                    success = readProbeResponse(probeState, http);
                    doContinue = false;
                } catch (RedirectException e) {
                    VLog.i(StringDecryptor.decryptString(new byte[]{}, 100), XorDecoder.decode(new byte[]{}, 25) + probeTry);
                    // redirect
                    probeTry++;
                } finally {
                    // Disconnects after every attempt, redirects included, so each retry uses a
                    // fresh connection.
                    if (http != null) {
                        http.disconnect();
                    }
                }
            } catch (SocketTimeoutException e) {
                VLog.i(timeoutTag, XorDecoder.decode(new byte[]{}, 61) + probeTry);
                // timeout will exhaust
                if (++probeTry >= MAX_RETRIES) {
                    doContinue = false;
                    success = false;
                }
            } catch (Exception e) {
                VLog.i(XorDecoder.decode(new byte[]{}, 189), XorDecoder.decode(new byte[]{}, 72) + e);
                e.printStackTrace();
                success = false;
                break;
            }
        }
        VLog.i(XorDecoder.decode(new byte[]{}, 44), (XorDecoder.decode(new byte[]{}, 215) + success) + XorDecoder.decode(new byte[]{}, 0) + type);
        return success;
    }

    /**
     * Returns an unconnected HttpURLConnection; the request goes out when readProbeResponse asks
     * for the response code. A null from ConnectionFactory is passed on to the caller.
     */
    private HttpURLConnection openConnection(String url, int type) throws IOException {
        URL urlProbe = new URL(url);
        HttpURLConnection http = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(urlProbe, null, type);
        if (http == null) return null;
        http.setConnectTimeout(TIMEOUT_MS);
        http.setReadTimeout(TIMEOUT_MS);
        http.setRequestProperty(XorDecoder.decode(new byte[]{}, 242), XorDecoder.decode(new byte[]{}, 146));
        http.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 2), StringDecryptor.decryptString(new byte[]{}, 173));
        http.setDoOutput(true);
        http.setDoInput(true);
        return http;
    }


    /**
     * Returns true only for a 200 or 204 whose body matches a pattern. Redirect codes go to
     * handleRedirect, which may throw to make the caller retry. Any other code, an SSL peer
     * failure or an IOException gives false.
     */
    private boolean readProbeResponse(ProbeState probeState, HttpURLConnection http) throws RedirectException {
        boolean availability = false;
        int response = 0;
        InputStream is = null;
        BufferedReader br = null;
        try {
            response = http.getResponseCode();
            VLog.d(XorDecoder.decode(new byte[]{}, 200), XorDecoder.decode(new byte[]{}, 245) + response);
            switch (response) {
                case 200: // 200 ok
                case 204: { // 204 empty
                    is = http.getInputStream();
                    br = new BufferedReader(new InputStreamReader(is, XorDecoder.decode(new byte[]{}, 194)));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // Lines are appended without separators, so the patterns see the whole body as
                    // one line.
                    while ((line = br.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    String airPortalContent = stringBuilder.toString();
                    String tag = XorDecoder.decode(new byte[]{}, 133);
                    VLog.d(tag, StringDecryptor.decryptString(new byte[]{}, 71) + airPortalContent);
                    if (!TextUtils.isEmpty(airPortalContent)) {
                        for (String portalPattern : portalPatterns) {
                            Pattern p = Pattern.compile(portalPattern, Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(airPortalContent);
                            if (m.find()) {
                                tag = StringDecryptor.decryptString(new byte[]{}, 44);
                                VLog.d(tag, XorDecoder.decode(new byte[]{}, 93) + m.group());
                                availability = true;
                                break;
                            }
                        }
                    }
                    break;
                }
                case 301: // 301 forever
                case 302: // 302 temporary
                case 303: // 303 get
                case 307: { // 307 temporary
                    handleRedirect(probeState, http, response);
                    break;
                }
            }
        } catch (SSLPeerUnverifiedException e) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 202), XorDecoder.decode(new byte[]{}, 17) + e);
        } catch (IOException e) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 134), XorDecoder.decode(new byte[]{}, 228) + e);
            e.printStackTrace();
        } finally {
            // Runs on every exit, including a RedirectException thrown from handleRedirect, which
            // passes through this finally to probeNetwork.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return availability;
    }


    /**
     * Follows a redirect by storing the resolved Location in probeState and throwing
     * RedirectException. It returns normally instead, ending the probe as unavailable, once
     * MAX_REDIRECTS (7) redirects have been followed, or when the Location header is missing or
     * cannot be parsed.
     */
    private void handleRedirect(ProbeState probeState, HttpURLConnection http, int response) throws RedirectException {
        VLog.i(StringDecryptor.decryptString(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 221) + response);
        if (probeState.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String location = http.getHeaderField(StringDecryptor.decryptString(new byte[]{}, 243));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        VLog.d(XorDecoder.decode(new byte[]{}, 102), StringDecryptor.decryptString(new byte[]{}, 166) + location);
        try {
            // Relative locations are resolved against originalUrl, not currentUrl; for example, a
            // Location of /login keeps the scheme and host of the original URL and takes the path
            // /login.
            URI uriRedirect = new URI(probeState.originalUrl).resolve(new URI(location));
            location = uriRedirect.toString();
        } catch (URISyntaxException e) {
            VLog.d(XorDecoder.decode(new byte[]{}, 90), StringDecryptor.decryptString(new byte[]{}, 250) + location + StringDecryptor.decryptString(new byte[]{}, 34) + probeState.originalUrl);
            return;
        }
        probeState.redirectCount++;
        probeState.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * Does nothing before DownloadManager is initialised or while a probe is running. State is set
     * to RUNNING before the task starts, so a concurrent caller returns early.
     */
    public void startCheck(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        if (state == STATE_RUNNING) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 88) + type);
            return;
        }
        state = STATE_RUNNING;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                boolean availability = isProbeAllowed(context,type);
                // State, ssid and notifyAll are updated together under lock so that waiters in
                // isAvailable see a final state when woken.
                synchronized (lock) {
                    state = availability ? STATE_SUCCESS : STATE_FAILED;
                    // The network id is read after the probe, so it reflects the network at the
                    // end of the probe rather than at its start.
                    ssid = getNetworkId(context);
                    VLog.i(StringDecryptor.decryptString(new byte[]{}, 209), XorDecoder.decode(new byte[]{}, 188) + ssid + StringDecryptor.decryptString(new byte[]{}, 134) + state);
                    lock.notifyAll();
                }
            }
        };
        // From the main looper the probe is posted to a handler thread because it does blocking
        // network I/O; from any other thread it runs on the caller.
        if (Looper.myLooper() == Looper.getMainLooper())
            HandlerThreadManager.getInstance().post(task, StringDecryptor.decryptString(new byte[]{}, 3));
        else task.run();
    }

    /**
     * Returns the leading digit run from the first six characters of the SIM operator string, "0"
     * when there is no TelephonyManager or the string is shorter than five characters, and null
     * for a null context. Leading non-digits are skipped, and the first non-digit after a digit
     * stops the scan: for example, ab4600 gives 4600 and 310260x gives 310260.
     */
    private String getOperatorCode(Context context) {
        if (context == null) {
            return null;
        }
        String operatorCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(XorDecoder.decode(new byte[]{}, 92));
            if (tm == null) return String.valueOf(0);
            String simOperator = tm.getSimOperator();
            if (simOperator == null || simOperator.length() < 5)
                return String.valueOf(0);
            StringBuilder sb = new StringBuilder();
            try {
                int lenght = 6;
                if (simOperator.length() < lenght) {
                    lenght = simOperator.length();
                }
                for (int i = 0; i < lenght; i++) {
                    char c = simOperator.charAt(i);
                    if (Character.isDigit(c)) {
                        sb.append(simOperator.charAt(i));
                    } else if (sb.length() > 0)
                        break;
                }
                operatorCode = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
                operatorCode = String.valueOf(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operatorCode;
    }


    /**
     * Returns the SSID reported by WifiManager only when the active network is Wi-Fi. It returns
     * null when not on Wi-Fi, when any service or info object is missing, or on an exception.
     */
    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        String ssid = null;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(XorDecoder.decode(new byte[]{}, 143));
            if (conMan == null) return null;
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo == null) return null;
            if (netInfo != null && ConnectivityManager.TYPE_WIFI == netInfo.getType()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(StringDecryptor.decryptString(new byte[]{}, 130));
                if (wifiManager == null) return null;
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) return null;
                ssid = wifiInfo.getSSID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

    /**
     * A property read through getProperty decides whether probeUrl is preset here; when the
     * property differs from the compared constant, the URL is fixed and isProbeAllowed skips the
     * config lookup.
     */
    private NetworkChecker(int type) {
        state = STATE_IDLE;
        ssid = null;
        this.type = type;
        String tagIA = getProperty(XorDecoder.decode(new byte[]{}, 113), XorDecoder.decode(new byte[]{}, 69));
        if (!tagIA.equals(XorDecoder.decode(new byte[]{}, 143))) {
            probeUrl = StringDecryptor.decryptString(new byte[]{}, 48);
        }
    }
}

/*
 * Checks whether the current network can reach a probe host and caches the verdict together with
 * the identity of the network it was taken on. Two lazily created singletons differ only in a type
 * value (1 or 2), which is passed to NetworkConnector and decides whether the Wi-Fi check applies.
 * isAvailable compares the current network id (Wi-Fi SSID, else SIM operator digits) with the id
 * recorded by the last probe, calls startProbe when they differ or the last probe did not succeed,
 * and waits up to five seconds on mLock. The probe task follows redirects itself, writes the final
 * state and network id under mLock, and wakes the waiters.
 */
package com.vivo.ic.dm.cache;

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
import com.vivo.ic.dm.network.NetworkConnector;
import com.vivo.ic.dm.thread.HandlerManager;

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

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ConnectivityProbe {
    public static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 0);

    /**
     * Probe lifecycle values: 0 before any probe, 1 while a probe task is in flight, and 2 and 3
     * as the final verdicts written by the task. STATE_IDLE shares the value 0 and is the initial
     * value of mState.
     */
    private static final int STATE_PENDING = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCEEDED = 3;

    private static final String CONFIG_KEY = StringDecoder2.decodeAndDecrypt(new byte[]{}, 162);

    /**
     * Regular expressions tried case-insensitively, in order, against the body of a 200 or 204
     * response; the first one that finds a match makes the probe succeed.
     */
    private static final String[] PATTERNS = new String[]{};

    /**
     * Only this many leading characters of the SIM operator string are scanned for digits.
     */
    private static final int MAX_SIM_DIGITS = 6;
    public static final int STATE_IDLE = 0;
    /**
     * Applies only to socket timeouts caught in probeWithRetries; after the third timeout the loop
     * stops with false.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Used as both the connect timeout and the read timeout of every probe request.
     */
    private static final int TIMEOUT_MS = 6000;
    public static final int MAX_REDIRECTS = 7;
    private static ConnectivityProbe sAltInstance;
    private static ConnectivityProbe sInstance;
    /**
     * Guards the state and network id written by the probe task, and is the monitor that
     * isAvailable waits on and the task notifies.
     */
    private final Object mLock = new Object();
    /**
     * Probe URL. Null means it has not been resolved yet; an empty string makes shouldProbe return
     * false without any network access.
     */
    public String mHost = null;
    /**
     * Volatile because startProbe and isAvailable read it without holding mLock.
     */
    private volatile int mState = STATE_IDLE;
    /**
     * Network id recorded when the last probe finished; isAvailable re-probes whenever the current
     * id differs from it.
     */
    private String mSsid = null;
    /**
     * 1 for getInstance and 2 for getAltInstance; type 2 probes on any network, while other types
     * probe only on connected Wi-Fi.
     */
    private int mType;
    private static final String PREF_KEY = StringDecoder.decode(new byte[]{}, 185);

    /**
     * Thrown by handleRedirect after ProbeState has been updated, and caught by probeWithRetries
     * to reconnect to the new currentUrl. The private constructor means only this class creates
     * it.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Per-probe state shared by probeWithRetries and handleRedirect. originalUrl stays fixed and
     * is the base for resolving Location values, currentUrl is the next URL to request, and
     * redirectCount caps the chain.
     */
    public static class ProbeState {
        public String currentUrl;
        public String originalUrl;
        public int redirectCount;

        private ProbeState() {
        }
    }

    /**
     * Lazily creates the type-2 probe under the class lock; the second null check keeps two
     * threads that pass the first check from creating two instances.
     */
    public static ConnectivityProbe getAltInstance() {
        if (sAltInstance == null) {
            synchronized (ConnectivityProbe.class) {
                if (sAltInstance == null) {
                    sAltInstance = new ConnectivityProbe(2);
                }
            }
        }
        return sAltInstance;
    }

    /**
     * Same lazy creation as getAltInstance, but for the type-1 probe.
     */
    public static ConnectivityProbe getInstance() {
        if (sInstance == null) {
            synchronized (ConnectivityProbe.class) {
                if (sInstance == null) {
                    sInstance = new ConnectivityProbe(1);
                }
            }
        }
        return sInstance;
    }

    private ConnectivityProbe(int type) {
        this.mType = type;
        // Unless the system property equals one specific value, mHost is set here, so shouldProbe
        // never builds it from the cache.
        String config = getPropertyOrDefault(StringDecoder2.decodeAndDecrypt(new byte[]{}, 58),
                StringDecoder.decode(new byte[]{}, 23));
        if (!config.equals(StringDecoder.decode(new byte[]{}, 113))) {
            this.mHost = StringDecoder2.decodeAndDecrypt(new byte[]{}, 139);
        }
    }

    private boolean shouldProbe(Context context, int type) {
        if (this.mHost == null) {
            // Runs only while mHost is still null. Without a cached value mHost becomes empty
            // rather than null, so the lookup is not repeated and every later probe returns false.
            String config = CacheManager.getInstance().getString(StringDecoder.decode(new byte[]{}, 229), null);
            this.mHost = config == null ? "" : StringDecoder2.decodeAndDecrypt(new byte[]{}, 139) + config + StringDecoder.decode(new byte[]{}, 66);
        }
        if (TextUtils.isEmpty(this.mHost)) {
            return false;
        }
        // Type 2 skips the network-type checks below and probes whatever network is active.
        if (2 == type) {
            return probeWithRetries(type);
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(StringDecoder2.decodeAndDecrypt(new byte[]{}, 131))).getActiveNetworkInfo();
        // An active mobile connection yields false without sending a request.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // No active network, a network that is not connected, or any type other than Wi-Fi also
        // yields false.
        if (info == null || info.getState() != NetworkInfo.State.CONNECTED || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        return probeWithRetries(type);
    }

    /**
     * Loops until checkResponse returns normally, three timeouts have occurred, any other
     * Exception is caught, or ten redirect and timeout iterations have passed. retries counts both
     * redirects and timeouts, so two redirects followed by one timeout give retries = 3 and end
     * the probe with false. The flag named retrying turns true when the loop should finish.
     */
    private boolean probeWithRetries(int type) {
        ProbeState state = new ProbeState();
        state.originalUrl = state.currentUrl = this.mHost;
        boolean result = false;
        HttpURLConnection conn = null;
        boolean retrying = false;
        int retries = 0;
        while (!retrying && retries < 10) {
            try {
                conn = openConnection(state.currentUrl, type);
                // A null connection from the connector ends the probe with false and skips the
                // result log.
                if (conn == null) {
                    return false;
                }
                // Returns normally or throws RedirectException; a normal return, success or not,
                // ends the loop.
                result = checkResponse(state, conn);
                retrying = true;
            } catch (RedirectException e) {
                VLog.i(StringDecoder.decode(new byte[]{}, 112), StringDecoder2.decodeAndDecrypt(new byte[]{}, 90) + retries);
                retries++;
            } catch (SocketTimeoutException e) {
                VLog.i(StringDecoder.decode(new byte[]{}, 182), StringDecoder2.decodeAndDecrypt(new byte[]{}, 26) + retries);
                retries++;
                if (retries >= MAX_RETRIES) {
                    retrying = true;
                    result = false;
                }
            } catch (Exception e) {
                if (conn != null) {
                    conn.disconnect();
                }
                VLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 158) + e);
                e.printStackTrace();
                break;
            } catch (Throwable th) {
                if (conn != null) {
                    conn.disconnect();
                }
                throw th;
            }
            // Closes the connection after each redirect or timeout before the next URL is opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
        String message = StringDecoder.decode(new byte[]{}, 180) + result + StringDecoder.decode(new byte[]{}, 192) + this.mType;
        VLog.i(StringDecoder.decode(new byte[]{}, 197), message);
        return result;
    }

    private HttpURLConnection openConnection(String urlStr, int type) throws IOException {
        // A malformed URL throws here; probeWithRetries catches that as a plain Exception and
        // stops probing.
        URL url = new URL(urlStr);
        // A null return from the connector is passed through unchanged, and probeWithRetries
        // treats it as failure.
        HttpURLConnection urlConnection = (HttpURLConnection) NetworkConnector.getInstance().connect(url, null, type);
        if (urlConnection == null) {
            return null;
        }
        urlConnection.setConnectTimeout(TIMEOUT_MS);
        urlConnection.setReadTimeout(TIMEOUT_MS);
        urlConnection.setRequestProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 212));
        urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decodeAndDecrypt(new byte[]{}, 228));
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        return urlConnection;
    }

    // Resolves the Location header and signals the caller to retry with the new URL
    private void handleRedirect(ProbeState state, HttpURLConnection conn, int responseCode) throws RedirectException {
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 202) + responseCode;
        VLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 137), message);
        // Once seven redirects have been followed, this returns without throwing, so checkResponse
        // returns false and the loop ends.
        if (state.redirectCount >= 7) {
            return;
        }
        String location = conn.getHeaderField(StringDecoder2.decodeAndDecrypt(new byte[]{}, 232));
        // A redirect without a Location header also returns quietly and counts as failure.
        if (TextUtils.isEmpty(location)) {
            return;
        }
        String locationMessage = StringDecoder2.decodeAndDecrypt(new byte[]{}, 70) + location;
        VLog.d(StringDecoder.decode(new byte[]{}, 83), locationMessage);
        try {
            location = new URI(state.originalUrl).resolve(new URI(location)).toString();
        } catch (URISyntaxException e) {
            String errorMessage = StringDecoder.decode(new byte[]{}, 195)
                    + location + StringDecoder2.decodeAndDecrypt(new byte[]{}, 31) + state.originalUrl;
            VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 72), errorMessage);
            return;
        }
        // Both fields are updated before the throw so that the next iteration of probeWithRetries
        // requests the new URL.
        state.redirectCount++;
        state.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * Returns true only for a 200 or 204 response whose body matches a pattern. 301, 302, 303 and
     * 307 go to handleRedirect, whose RedirectException leaves through the Throwable handler; any
     * other code returns false. Every path closes the stream and reader.
     */
    private boolean checkResponse(ProbeState state, HttpURLConnection conn) throws RedirectException {
        BufferedReader reader = null;
        boolean success = false;
        InputStream stream = null;
        try {
            int responseCode = conn.getResponseCode();
            VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 193) + responseCode);
            // Any 204 or 200 response with an empty body gives false, because the pattern loop
            // runs only on a non-empty body.
            if (responseCode == 204 || responseCode == 200) {
                stream = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream, StringDecoder2.decodeAndDecrypt(new byte[]{}, 190)));
                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Lines are joined without separators, so a pattern cannot rely on line
                    // breaks.
                    builder.append(line);
                }
                String body = builder.toString();
                VLog.d(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 157) + body);
                if (!TextUtils.isEmpty(body)) {
                    for (String pattern : PATTERNS) {
                        // find searches anywhere in the body, so a partial match is enough.
                        Matcher res = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(body);
                        if (res.find()) {
                            VLog.d(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decodeAndDecrypt(new byte[]{}, 155) + res.group());
                            success = true;
                            break;
                        }
                    }
                }
            } else if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                handleRedirect(state, conn, responseCode);
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return success;
        } catch (SSLPeerUnverifiedException e3) {
            VLog.i(StringDecoder.decode(new byte[]{}, 73), StringDecoder2.decodeAndDecrypt(new byte[]{}, 199) + e3);
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            return success;
        } catch (IOException e5) {
            VLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 255) + e5);
            e5.printStackTrace();
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
            return success;
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
            }
            throw th;
        }
    }

    public void startProbe(final Context context) {
        // Does nothing until the download manager has been initialised, so the state stays
        // unchanged.
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // A probe already in flight is not duplicated; the caller relies on the running task's
        // notifyAll.
        if (STATE_RUNNING == this.mState) {
            String message = StringDecoder.decode(new byte[]{}, 217) + this.mType;
            VLog.i(StringDecoder.decode(new byte[]{}, 19), message);
            return;
        }
        // Set before the task is built or posted, so a caller that arrives while the task is
        // queued sees a probe in progress.
        this.mState = STATE_RUNNING;
        Runnable probeTask = new Runnable() {
            @Override
            public void run() {
                // The network check runs outside the lock; only the result write and the
                // notification happen while mLock is held.
                boolean result = ConnectivityProbe.checkNetworkState(ConnectivityProbe.this, context, ConnectivityProbe.getType(ConnectivityProbe.this));
                synchronized (ConnectivityProbe.getLock(ConnectivityProbe.this)) {
                    if (result) {
                        ConnectivityProbe.setState(ConnectivityProbe.this, ConnectivityProbe.STATE_SUCCEEDED);
                    } else {
                        ConnectivityProbe.setState(ConnectivityProbe.this, ConnectivityProbe.STATE_FAILED);
                    }
                    // The network id is read after the probe, so it describes the network at the
                    // moment the verdict is stored.
                    ConnectivityProbe.setSsid(ConnectivityProbe.this, ConnectivityProbe.fetchNetworkId(ConnectivityProbe.this, context));
                    String tag = StringDecoder.decode(new byte[]{}, 23);
                    String message = StringDecoder.decode(new byte[]{}, 253) + ConnectivityProbe.getSsid(ConnectivityProbe.this)
                            + StringDecoder.decode(new byte[]{}, 124) + ConnectivityProbe.getState(ConnectivityProbe.this);
                    VLog.i(tag, message);
                    // Wakes every thread waiting in isAvailable, including those that waited for a
                    // probe started by another caller.
                    ConnectivityProbe.getLock(ConnectivityProbe.this).notifyAll();
                }
            }
        };
        // On the main thread the task is posted to a handler so the network work does not run
        // there; on any other thread it runs inline, and the caller blocks until the verdict is
        // stored.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            HandlerManager.getInstance().post2(probeTask, StringDecoder2.decodeAndDecrypt(new byte[]{}, 65));
            return;
        }
        probeTask.run();
    }

    /**
     * These static accessors let the anonymous Runnable read and write the private fields; each
     * setter returns the value it assigned.
     */
    public static boolean checkNetworkState(ConnectivityProbe probe, Context context, int type) {
        return probe.shouldProbe(context, type);
    }

    public static Object getLock(ConnectivityProbe probe) {
        return probe.mLock;
    }

    public static int getState(ConnectivityProbe probe) {
        return probe.mState;
    }

    public static String getSsid(ConnectivityProbe probe) {
        return probe.mSsid;
    }

    public static int getType(ConnectivityProbe probe) {
        return probe.mType;
    }

    public static String fetchNetworkId(ConnectivityProbe probe, Context context) {
        return probe.getNetworkId(context);
    }

    // Prefers the Wi-Fi SSID, falls back to the SIM operator code
    private String getNetworkId(Context context) {
        String id = getWifiSsid(context);
        return TextUtils.isEmpty(id) ? getCarrierCode(context) : id;
    }

    public static int setState(ConnectivityProbe probe, int state) {
        probe.mState = state;
        return state;
    }

    public static String setSsid(ConnectivityProbe probe, String ssid) {
        probe.mSsid = ssid;
        return ssid;
    }

    // Reads a system property through reflection, returning the default when missing or empty
    private static String getPropertyOrDefault(String key, String def) {
        String value;
        try {
            // A failure to find the class or method, or any error from the invocation, is logged
            // and treated as the default.
            value = (String) Class.forName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 147))
                    .getMethod(StringDecoder.decode(new byte[]{}, 190), new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Throwable th) {
            th.printStackTrace();
            value = def;
        }
        if (value == null || value.length() == 0) {
            return def;
        }
        return value;
    }

    private String getWifiSsid(Context context) {
        // Returns null unless the active network is Wi-Fi, so on mobile data getNetworkId falls
        // back to the carrier code.
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder2.decodeAndDecrypt(new byte[]{}, 135));
            if (connectivityManager == null) {
                return null;
            }
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && ConnectivityManager.TYPE_WIFI == activeNetwork.getType()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder2.decodeAndDecrypt(new byte[]{}, 52));
                if (wifiManager == null) {
                    return null;
                }
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    return info.getSSID();
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first run of digits among the first six characters of the SIM operator string,
     * skipping non-digits before it. For example, A12-34 gives 12 and 3102605 gives 310260. It
     * returns "0" when no TelephonyManager is available or the operator is shorter than five
     * characters, and null only for a null context or an outer exception.
     */
    private String getCarrierCode(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder2.decodeAndDecrypt(new byte[]{77, 86, 107, 50, 87, 68, 48, 61, 10}, 65));
            if (manager == null) {
                return String.valueOf(STATE_IDLE);
            }
            String opCode = manager.getSimOperator();
            if (opCode == null || opCode.length() < 5) {
                return String.valueOf(STATE_IDLE);
            }
            StringBuilder sb = new StringBuilder();
            try {
                int len = opCode.length() > MAX_SIM_DIGITS ? MAX_SIM_DIGITS : opCode.length();
                for (int i = 0; i < len; i++) {
                    if (Character.isDigit(opCode.charAt(i))) {
                        sb.append(opCode.charAt(i));
                    } else if (sb.length() > 0) {
                        break;
                    }
                }
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(STATE_IDLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Only the initial value 0 triggers a probe. No code in this class sets mState back to 0 after
     * a probe starts, so at most one probe is started this way.
     */
    public void ensureStarted(Context context) {
        if (STATE_PENDING == this.mState) {
            startProbe(context);
        }
    }

    /**
     * Returns true only when the last probe succeeded on the network that is current now. For
     * example, after moving from network A to network B, mSsid is A and the id is B, so it probes
     * again and waits up to five seconds; if the probe is still running when the wait ends, the
     * result is false.
     */
    public boolean isAvailable(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String ssid = getNetworkId(context);
        // A null current id never equals a recorded one, so it always triggers a new probe.
        if (this.mSsid == null || !this.mSsid.equals(ssid) || STATE_SUCCEEDED != this.mState) {
            startProbe(context);
            synchronized (this.mLock) {
                // The check and the wait hold the same lock as the task's state write and
                // notifyAll, so a verdict stored before the wait starts is seen and the wait is
                // skipped.
                if (STATE_FAILED != this.mState && STATE_SUCCEEDED != this.mState) {
                    try {
                        this.mLock.wait(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Any state other than 3, whether still running, failed or never started, reports the
        // network as unavailable.
        if (STATE_SUCCEEDED == this.mState) {
            return true;
        }
        return false;
    }
}

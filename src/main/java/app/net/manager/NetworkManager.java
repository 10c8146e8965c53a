package app.net.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

import app.popup.PopupDialog;
import app.sdk.core.AppContextHolder;

/** The device's networks, and the timeouts each network strategy asks for. */
public class NetworkManager {

    public static final String TAG = NetworkManager.class.getSimpleName();
    /** Setting that holds the timeouts by strategy: {"<strategy>": [connectMs, totalMs], ...}. */
    public static final String KEY_STRATEGY_TIMEOUTS = "net_strategy_timeouts";

    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) AppContextHolder.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** A cellular network that is up, or null. */
    public Network getMobileNetwork() {
        ConnectivityManager cm = connectivity();
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return network;
            }
        }
        return null;
    }

    /** NET_WIFI, NET_MOBILE or NET_NONE, by the active network's transport. */
    public int getCurrentNetType() {
        ConnectivityManager cm = connectivity();
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return NET_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NET_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NET_MOBILE;
        }
        return NET_NONE;
    }

    /** The (connect, total) timeouts set for the strategy, or null when none are. */
    public Pair<Integer, Integer> parseTimeoutRange(String strategy) {
        String setting = PopupDialog.getInstance().getString(KEY_STRATEGY_TIMEOUTS);
        try {
            JSONArray range = new JSONObject(setting).optJSONArray(strategy);
            if (range == null || range.length() < 2) {
                return null;
            }
            return new Pair<>(range.getInt(0), range.getInt(1));
        } catch (Exception e) {
            return null;
        }
    }
}

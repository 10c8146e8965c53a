/*
 * Network helpers. detectNetworkType reads the active NetworkInfo and maps Wi‑Fi, mobile (through
 * getMobileNetworkType's subtype table) or anything else to a NetworkType. getCachedNetworkType
 * uses that live detection below API 24 and the volatile cachedNetworkType otherwise.
 * isNetworkConnected is a separate connected check, and isRedirectCode classifies HTTP status
 * codes. openConnection and reportConnection pass a connection and URL to the gdtadv bridge. The
 * static initializer compiles the two pattern fields and puts a config entry once, when the class
 * loads.
 */
package app.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import yaq.gdtadv;
import app.ad.context.AppContext;
import app.ads.core.network.NetworkCallback;
import app.ads.core.network.NetworkType;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 网络层工具类：网络类型检测、连通性判断与连接辅助。
 */
public class NetworkUtil {

    // ========= 网络类型缓存 =========
    /** 缓存的网络类型 */
    public static volatile NetworkType cachedNetworkType;

    /**
     * 是否低于 Android Nougat (API 24)；低版本每次实时检测网络类型
     */
    public static final boolean isPreNougat =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N;

    public static volatile String hostPattern = "";
    public static volatile String ipPattern = "";

    static {
        Pattern.compile(ipPattern, Pattern.CASE_INSENSITIVE);
        Pattern.compile(hostPattern, Pattern.CASE_INSENSITIVE);

        // Runs at class load, so the first use of NetworkUtil needs AppContext's instance and
        // config to be available already.
        AppContext.getInstance().getConfig().put(StringDecoder2.decodeAndDecrypt(new byte[] {}, 138), 0);
    }

    // ========= 网络类型检测方法 =========

    /**
     * 将连接绑定到指定网络
     *
     * @param connection 待绑定的 HTTP/HTTPS 连接
     * @param network   目标网络
     * @return connection 为 null 时返回 null
     */
    public static HttpURLConnection bindToNetwork(HttpURLConnection connection, Network network) throws IOException {
        // A null connection returns null without touching the config; bindDefault reaches this
        // same path with a null network.
        if (connection != null) {
            AppContext.getInstance().getConfig().put(StringDecoder.decode(new byte[] {}, 120), 3);
            throw null;
        }
        return null;
    }

    /**
     * 不指定网络对象进行绑定
     *
     * @param connection 待连接的 HTTP/HTTPS 连接
     */
    public static HttpURLConnection bindDefault(HttpURLConnection connection) throws IOException {
        return bindToNetwork(connection, null);
    }

    /**
     * 获取当前网络类型。
     * 低于 Android Nougat (API 24) 时实时检测，否则返回缓存的 cachedNetworkType。
     */
    public static NetworkType getCachedNetworkType() {
        // isPreNougat is fixed at class load. On API 24 and above this returns whatever was last
        // stored in cachedNetworkType, which is null until something assigns it.
        return isPreNougat ? detectNetworkType() : cachedNetworkType;
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkConnected() {
        Context context = AppContext.getInstance().getContext();
        try {
            // A null manager falls through to false. So does any Throwable from the service lookup
            // or the NetworkInfo calls, because it is swallowed.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, 243));
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // 显式检查网络信息不为null并且已连接
                return networkInfo != null && networkInfo.isConnected() &&
                        networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    // ========= HTTP 重定向判断 =========

    /**
     * 判断状态码是否为 HTTP 重定向（301/302/303）。
     */
    public static boolean isRedirectCode(int statusCode) {
        // Only 301, 302 and 303 count; 307 or 308 return false.
        return statusCode == 302 || statusCode == 301 || statusCode == 303;
    }

    /**
     * 检测当前移动网络类型
     *
     * @param connMgr 网络连接管理器
     * @return 网络类型
     */
    public static NetworkType getMobileNetworkType(ConnectivityManager connMgr) {
        // A non-null callback from AppContext is registered first; the subtype lookup below runs
        // only when no callback is set.
        NetworkCallback networkCallback = AppContext.getInstance().getNetworkCallback();
        if (networkCallback != null){
            networkCallback.register();
            throw null;
        }
        // subtype stays 0 when there is no active NetworkInfo or the query throws; 0 matches no
        // case, so the result is UNKNOWN.
        int subtype = 0;
        try {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                subtype = info.getSubtype();
            }
        } catch (Throwable ignore) {}

        // Cases follow TelephonyManager's NETWORK_TYPE values. For example, 13 (LTE) gives NET_4G
        // and 17 gives NET_3G, while 20 (NR) is also reported as NET_4G.
        switch (subtype) {
            // 2G 网络类型
            case 1:  // GPRS
            case 2:  // EDGE
            case 11: // IDEN
            case 16: // GSM
                return NetworkType.NET_2G;

            // 3G 网络类型
            case 3:  // UMTS
            case 4:  // CDMA
            case 5:  // EVDO_0
            case 6:  // EVDO_A
            case 7:  // 1xRTT
            case 8:  // HSDPA
            case 9:  // HSUPA
            case 10: // HSPA
            case 12: // EVDO_B
            case 14: // EHRPD
            case 17: // TD_SCDMA
                return NetworkType.NET_3G;

            // 4G 网络类型
            case 13: // LTE
            case 15: // HSPAP
            case 18: // IWLAN
            case 19:
            case 20: // NR
                return NetworkType.NET_4G;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * 通过 gdtadv 原生桥接处理连接
     *
     * @param connection HTTP 连接
     * @param url        目标 URL
     */
    public static Pair<HttpURLConnection, Boolean> openConnection(HttpURLConnection connection, URL url) {
        // The cast checks only that the bridge returned a Pair; the element types are not verified
        // here.
        return (Pair<HttpURLConnection, Boolean>) gdtadv.getobjresult(437, 1, connection, url);
    }

    /**
     * Mobile connections are refined by subtype and Wi‑Fi maps to WIFI. Any other transport, a
     * missing active network or any exception, including a null manager, gives UNKNOWN.
     */
    public static NetworkType detectNetworkType() {
        try {
            Context appContext = AppContext.getInstance().getContext();
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(StringDecoder.decode(new byte[] {}, 202));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) return NetworkType.UNKNOWN;
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) return getMobileNetworkType(cm);
            if (type == ConnectivityManager.TYPE_WIFI) return NetworkType.WIFI;
            return NetworkType.UNKNOWN;
        } catch (Exception e) {
            return NetworkType.UNKNOWN;
        }
    }

    /**
     * 通过 gdtadv 原生桥接处理连接
     */
    public static void reportConnection(HttpURLConnection conn, URL url) {
        // Same arguments as openConnection but a different numeric selector, and no result is read
        // back.
        gdtadv.getVresult(435, 1, conn, url);
    }

}

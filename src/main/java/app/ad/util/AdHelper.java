/*
 * Static helpers for ad items. They move an ad's wall-clock timestamp onto the elapsed-realtime
 * clock and check such a time against now. They classify ads by ad type and render type, and match
 * a URL's host against a fixed host or the hosts of the configured app id and key. They also ask a
 * player singleton whether an app ad's package has status 1.
 */
package app.ad.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.ConcurrentHashMap;

import app.ad.sdk.core.internal.base.player.BackgroundMusicPlayer;
import app.ad.core.stats.AdSdkConfig;
import app.ad.sdk.core.internal.format.AdFormat;
import app.ad.sdk.core.internal.loader.AdLoader;
import app.ad.sdk.core.internal.model.AdItem;
import app.ad.sdk.core.internal.model.AdParams;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class AdHelper {

    static {
        new ConcurrentHashMap<>();
    }

    // Maps the ad's wall-clock timestamp onto the elapsed-realtime clock.
    public static long getElapsedTime(AdItem ad) {
        if (ad == null) return SystemClock.elapsedRealtime();
        long expireTime = ad.getTimestamp();
        // Without a timestamp, or with one still ahead of wall-clock now, the result is the
        // current elapsed time; otherwise the past offset is applied, so a timestamp 5000 ms ago
        // gives elapsedRealtime() minus 5000.
        if (!ad.hasTimestamp() || expireTime > System.currentTimeMillis()) {
            return SystemClock.elapsedRealtime();
        }
        return SystemClock.elapsedRealtime() + (expireTime - System.currentTimeMillis());
    }

    public static boolean isExpired(long expireTime) {
        long now = SystemClock.elapsedRealtime();
        // A non-positive expireTime means no expiry, and a time not yet passed is not expired; an
        // overdue time is logged as hours, minutes and seconds, so 3,725,000 ms logs 1, 2 and 5.
        if (now <= expireTime || expireTime <= 0) return false;
        long expired = now - expireTime;
        GDTLogger.e(String.format(XorDecoder.decode(new byte[]{}, 199), now, expireTime, expired / (60 * 60 * 1000), (expired / (60 * 1000)) % 60, (expired / 1000) % 60));
        return true;
    }

    public static boolean startsWithDot(AdItem ad) {
        if (ad == null) return false;
        return isDotChar(ad.getAdType());
    }

    public static boolean isSameHost(String url) {
        String appName = AdSdkConfig.getAppId();
        String downloadUrl = AdSdkConfig.getAppKey();

        String currentHost = Uri.parse(url).getHost();
        String defaultHost = Uri.parse(StringDecryptor.decrypt(new byte[]{}, 102)).getHost();

        // Matches when the host equals the fixed decrypted host, or the host of the app id or app
        // key when those values are non-empty.
        return currentHost.equals(defaultHost)
                || (!TextUtils.isEmpty(appName) && currentHost.equals(Uri.parse(appName).getHost()))
                || (!TextUtils.isEmpty(downloadUrl) && currentHost.equals(Uri.parse(downloadUrl).getHost()));
    }

    public static boolean isDotChar(int c) {
        return c == '.';
    }

    public static boolean isSpecialType(int type) {
        return type == 3;
    }

    /**
     * Invalid when the ad type is the '.' character or the render type is 3; a null ad counts as
     * not invalid.
     */
    public static boolean isAdInvalid(AdItem ad) {
        if (ad == null) return false;
        return startsWithDot(ad) || isSpecialAd(ad);
    }

    public static long preload(AdItem ad) {
        getElapsedTime(ad);
        reportLoad(ad.getAdId(), ad.getParams(), ad.getFormat());
        throw null;
    }

    public static int getSuccessCode() {
        return 1;
    }

    public static int reportLoad(String url, AdParams fallback, AdFormat format) {
        AdLoader.load(format, url, fallback);
        throw null;
    }

    public static boolean isSpecialAd(AdItem ad) {
        if (ad == null) return false;
        return isSpecialType(ad.getRenderType());
    }

    public static boolean isPackageInstalled(Context context, AdItem ad) {
        if (ad.isAppAd()) {
            String packageName = ad.getAppInfo().getPackageName();
            return BackgroundMusicPlayer.getInstance().getStatus(context, packageName) == 1;
        }
        return false;
    }
}

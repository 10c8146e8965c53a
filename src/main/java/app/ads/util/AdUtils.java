/*
 * Static helpers for ad handling: an expiry check on the elapsedRealtime clock, an installed-app
 * check, a host allowlist for URLs, and retry classification from an AdInfo's status and error
 * codes.
 */
package app.ads.util;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import app.crypto.codec.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

import app.ads.sdk.core.internal.config.AppInfo;
import app.ads.sdk.core.internal.apps.status.AppSettings;
import app.ads.sdk.core.internal.request.EventSender;
import app.ads.sdk.core.internal.model.AdInfo;
import app.ads.sdk.core.internal.model.AdRequestCallback;
import app.ads.sdk.core.internal.adtype.AdType;

public class AdUtils {
    static {
        new ConcurrentHashMap<>();
    }

    public static boolean hasExpired(long deadline) {
        long now = SystemClock.elapsedRealtime();
        // A deadline of 0 or below means no deadline and never expires. The log splits the overdue
        // time: now 7384000 and deadline 3720000 give 3664000 ms, logged as 1 h, 1 min, 4 s.
        if (now > deadline && deadline > 0) {
            long deltaMills = (now - deadline);
            GDTLogger.e(String.format(StringDecoder.decode(new byte[]{}, 50),
                    now, deadline, deltaMills / (1000 * 60 * 60), deltaMills / (1000 * 60) % 60, deltaMills / 1000 % 60));
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInstalled(Context context, AdInfo adInfo) {
        if (adInfo.isValid()) {
            String packageName = adInfo.getAppInfo().getPackageName();
            // True only when queryInstalled answers 1; an invalid AdInfo is never looked up.
            return AppSettings.getInstance().queryInstalled(context, packageName) == 1;
        }
        return false;
    }

    public static boolean isStatusThree(int value) {
        return value == 3;
    }


    public static boolean isHostAllowed(String url) {
        // The host must match the decoded home URL, the deep link or the download URL, and empty
        // links are skipped. A URL with no host leaves host null, so the equals call throws
        // NullPointerException.
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String deepLink = AppInfo.getDeepLink();
        String downloadUrl = AppInfo.getDownloadUrl();
        Uri homeUrl = Uri.parse(StringDecoder.decode(new byte[]{}, 174));
        boolean pass = host.equals(homeUrl.getHost()) ||
                (!TextUtils.isEmpty(deepLink) && host.equals(Uri.parse(deepLink).getHost())) ||
                (!TextUtils.isEmpty(downloadUrl) && host.equals(Uri.parse(downloadUrl).getHost()));
        return pass;
    }

    public static boolean isRetriable(AdInfo adInfo) {
        // True when the status code is 46 or the error code is 3; null gives false.
        return adInfo != null && (isRetryAttempt(adInfo) || shouldRetryMultiple(adInfo));
    }

    public static boolean isRetryAttempt(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isRecoverableError(adInfo.getStatusCode());
    }

    public static boolean shouldRetryMultiple(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isStatusThree(adInfo.getErrorCode());
    }

    public static boolean isRecoverableError(int errorCode) {
        return errorCode == 46;
    }

    /**
     * Gets current deadline on the elapsed-realtime clock
     */
    public static long computeDeadline(AdInfo adInfo) {
        if (adInfo == null) {
            return SystemClock.elapsedRealtime();
        }
        long expireTime = adInfo.getExpireTime();
        // Converts a wall-clock expireTime to the elapsedRealtime clock by keeping its offset from
        // now: one that passed 5000 ms ago yields elapsedRealtime minus 5000. An expireTime still
        // in the future, or none at all, yields plain elapsedRealtime.
        if (adInfo.hasExpireTime() && expireTime <= System.currentTimeMillis()) {
            return expireTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
        } else {
            return SystemClock.elapsedRealtime();
        }
    }

    public static int getSuccessCode() {
        return 1;
    }


    public static long getRetryDelay(AdInfo adInfo) {
        AdUtils.computeDeadline(adInfo);
        AdUtils.reportEvent(adInfo.getEventName(), adInfo.getCallback(), adInfo.getAdType());
        throw null;
    }


    public static int reportEvent(String eventName, AdRequestCallback callback, AdType adType) {
        EventSender.send(adType, eventName, callback);
        throw null;
    }

}

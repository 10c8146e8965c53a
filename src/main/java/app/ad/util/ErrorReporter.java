/*
 * Maps an ad format and its outcome to a numeric event id, then passes that id, the ad info, the
 * error code and, on failure, an error-detail map to EventSender. Formats other than the two
 * unified interstitial kinds return without reporting anything.
 */
package app.ad.util;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.ad.sdk.core.base.model.AdFormat;
import app.ad.report.AdInfo;
import app.ad.report.EventListener2;
import app.ad.report.EventSender;

public class ErrorReporter {
    public static void reportError(AdFormat adFormat, boolean isSuccess, AdInfo adInfo, int errorCode, Exception exception) {
        int eventId;
        if (adFormat == AdFormat.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            // Success takes the first id and failure the second, so a failed fullscreen load
            // reports 1030007.
            eventId = isSuccess ? 1030009 : 1030007;
        } else if (adFormat == AdFormat.UNIFIED_INTERSTITIAL) {
            eventId = isSuccess ? 1031007 : 1031008;
        } else {
            return;
        }
        EventListener2 errorInfo = null;
        // Successful reports always send a null detail map.
        if (!isSuccess) {
            errorInfo = buildErrorInfo(exception, null);
        }
        EventSender.report(eventId, adInfo, errorCode, errorInfo);
    }

    /**
     * Each entry is added only when its source is non-null, so a call with both arguments null
     * returns an empty map.
     */
    public static EventListener2 buildErrorInfo(Exception exception, String errorMsg) {
        EventListener2 errorInfo = new EventListener2();
        if (exception != null) {
            errorInfo.put(XorDecoder.decode(new byte[]{-95, -43}, 206), exception.getMessage());
        }
        if (errorMsg != null) {
            errorInfo.put(StringDecryptor.decryptString(new byte[]{}, 76), errorMsg);
        }
        return errorInfo;
    }
}

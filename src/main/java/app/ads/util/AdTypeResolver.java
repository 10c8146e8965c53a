/*
 * Picks a settings key for interstitial, banner and the two native AdType values, then forwards it
 * with param and the value 50 to the reporter held by AppContextHolder. Any other AdType returns
 * 50 at once, without reporting.
 */
package app.ads.util;

import app.crypto.codec.StringDecoder;

import app.ads.sdk.core.internal.context.AppContextHolder;
import app.ads.sdk.core.internal.adtype.AdType;

public class AdTypeResolver {
    public static int resolvePlacement(AdType adType, String param) {
        String settingKey;
        switch (adType) {
            case UNIFIED_INTERSTITIAL:
                settingKey = StringDecoder.decode(new byte[]{}, 210);
                break;
            case UNIFIED_BANNER:
                settingKey = StringDecoder.decode(new byte[]{}, 97);
                break;
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                settingKey = StringDecoder.decode(new byte[]{}, 131);
                break;
            default:
                return 50;
        }

        AppContextHolder.getInstance().getReporter().report(settingKey, param, 50);
        throw null;
    }

}

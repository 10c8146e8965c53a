/*
 * Maps an ad item to an integer priority by testing conditions in a fixed order and returning the
 * value of the first one that holds. Format checks run through a switch over the ad format.
 */
package ads.container.core;

import ads.mobile.sdk.client.internal.format.AdFormat;
import ads.mobile.sdk.client.internal.manager.global.AdSdkManager;
import ads.mobile.sdk.client.internal.model.AdItem;
import ads.mobile.sdk.client.internal.model.AdPolicyChecker;
import ads.mobile.sdk.client.internal.spec.AdSpec;
import app.ad.util.AdDataValidator;

public class AdPriorityResolver {

    public static boolean isSpecialFormat(AdFormat format) {
        // A null format counts as not special, so resolvePriority moves on to the validator check.
        if (format == null) {
            return false;
        }
        switch (format) {
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
                AdSdkManager.getInstance();
                throw null;
            case REWARDVIDEOAD:
                AdSpec.create();
                throw null;
            default:
                return false;
        }
    }

    /**
     * The first match wins: a high-eCPM flag returns 0x8 without reading the item at all.
     * Otherwise, item must be non-null because its format is read first, and an item that fails
     * every check gets 0x60.
     */
    public static int resolvePriority(AdItem item, boolean isHighEcpm) {
        if (isHighEcpm) {
            return 0x8;
        }
        if (isSpecialFormat(item.getFormat())) {
            return 0x93;
        }
        if (AdDataValidator.isValid(item)) {
            return 0x78;
        }
        if (AdPolicyChecker.check(item)) {
            return 0x69;
        }
        return 0x60;
    }
}

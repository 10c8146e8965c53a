/*
 * Delivers an ad's load failure to the listener of its ad format, and fills an AdError with codes
 * and messages derived from a sub-code. Banner, interstitial and reward video failures reach
 * onAdFailed directly on the caller's thread. Exit float, float icon and native express failures
 * are posted to the WorkExecutor singleton inside a SafeRunnable, so onAdFailed runs later and the
 * notify method returns first. Every notify method skips the callback when the listener or the
 * error is null. applySubCode first sets top-level fields for sub-codes 2 to 5, then stores a
 * normalized sub-code and a per-code sub-message.
 */
package com.vivo.mobilead.unified.base.error;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.errors.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.WorkExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 通用的广告失败回调通知逻辑。
 */
public class AdFailureNotifier {

    /**
     * Runs onAdFailed synchronously on the calling thread; a null listener or error makes this a
     * silent no-op.
     */
    public static void notifyBannerFailed(UnifiedVivoBannerAdListener listener, VivoAdError errorMsg) {
        if (listener != null && errorMsg != null) {
            listener.onAdFailed(errorMsg);
        }
    }

    /**
     * The parameters are final because the anonymous SafeRunnable captures them; the callback runs
     * whenever WorkExecutor gets to it, not before this method returns.
     */
    public static void notifyExitFloatFailed(final ExitFloatAdListener listener, final VivoAdError errorMsg) {
        if (listener != null && errorMsg != null) {
            WorkExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(errorMsg);
                }
            });
        }
    }

    /**
     * Uses the same deferred dispatch through WorkExecutor as notifyExitFloatFailed.
     */
    public static void notifyFloatIconFailed(final UnifiedVivoFloatIconAdListener listener, final VivoAdError errorMsg) {
        if (listener != null && errorMsg != null) {
            WorkExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(errorMsg);
                }
            });
        }
    }

    /**
     * Calls back synchronously, like notifyBannerFailed.
     */
    public static void notifyInterstitialFailed(UnifiedVivoInterstitialAdListener listener, VivoAdError errorMsg) {
        if (listener != null && errorMsg != null) {
            listener.onAdFailed(errorMsg);
        }
    }

    /**
     * Deferred through WorkExecutor, like notifyExitFloatFailed.
     */
    public static void notifyNativeExpressFailed(final UnifiedVivoNativeExpressAdListener listener, final VivoAdError errorMsg) {
        if (listener != null && errorMsg != null) {
            WorkExecutor.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    listener.onAdFailed(errorMsg);
                }
            });
        }
    }

    /**
     * Calls back synchronously, like notifyBannerFailed.
     */
    public static void notifyRewardVideoFailed(UnifiedVivoRewardVideoAdListener listener, VivoAdError errorMsg) {
        if (listener != null && errorMsg != null) {
            listener.onAdFailed(errorMsg);
        }
    }

    /**
     * 将 subCode 转化为对应的广告错误信息并填充到 error 对象。
     */
    public static void applySubCode(AdError error, int subCode) {
        // A null error is ignored and nothing is set.
        if(error != null) {
            // Only the raw values 2 to 5 reach ErrorMessages here; for 4013 this branch is
            // skipped, so the error keeps its earlier code and message while its sub-code still
            // becomes 3.
            if(subCode >= 2 && subCode <= 5) {
                error.setErrorCode(ErrorMessages.parseValue(subCode));
                error.setErrorMsg(ErrorMessages.getMessageOrDefault(subCode));
            }
            // The raw value is stored first so that values outside the switch, such as 0 or 19,
            // keep it with no sub-message set.
            error.setSubCode(subCode);
            switch (subCode) {
            // The cases for 4012 to 4015 overwrite the raw value stored above with 2 to 5; for
            // example, 4014 ends as sub-code 4.
            case 2:case 4012:
                error.setSubCode(2);
                // Each case takes its sub-message from one of two decoders, passing a different
                // numeric argument per case.
                error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 162));
                break;
                case 3:case 4013:
                    error.setSubCode(3);
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
                    break;
                case 4:case 4014:
                    error.setSubCode(4);
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 218));
                    break;
                case 5:case 4015:
                    error.setSubCode(5);
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 47));
                    break;
                // Codes 1 and 6 to 18 keep the raw sub-code set above and gain only a sub-message.
                case 1:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
                    break;
                case 6:
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 87));
                    break;
                case 7:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 184));
                    break;
                case 8:
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 96));
                    break;
                case 9:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 151));
                    break;
                case 10:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
                    break;
                case 11:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 253));
                    break;
                case 12:
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 220));
                    break;
                case 13:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 143));
                    break;
                case 14:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
                    break;
                case 15:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 116));
                    break;
                case 16:
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 17));
                    break;
                case 17:
                    error.setSubMsg(StringDecoder.decodeAndDecrypt(new byte[]{}, 38));
                    break;
                case 18:
                    error.setSubMsg(StringDecoder2.decode(new byte[]{}, 8));
                    break;
                // Any other value, negatives included, leaves the sub-message as it was before
                // this call.
                default:
                    break;
            }
        }

    }
}

/*
 * Stand-in for the game's ad layer (gameapi.ads, not served). It shows no ads: it keeps the
 * rewarded video that was asked for until closeRewardVideo(watched) ends it, as a viewer who
 * watched it to the end (reward granted) or closed it early (no reward).
 */
package gameapi.ads;

import android.util.Log;

import gameapi.ads.reward.RewardListener;

public final class GameAdHelper {

    private static final String TAG = "GameAdHelper";

    private static RewardListener sRewardListener;
    private static String sRewardTag;

    private GameAdHelper() {
    }

    public static boolean isRewardVideoReady() {
        return sRewardListener == null;
    }

    public static void showRewardVideo(RewardListener listener, String tag) {
        sRewardListener = listener;
        sRewardTag = tag;
    }

    /** Ends the rewarded video being shown; returns false when none is. */
    public static boolean closeRewardVideo(boolean watched) {
        RewardListener listener = sRewardListener;
        sRewardListener = null;
        if (listener == null) {
            return false;
        }
        listener.onReward(watched, sRewardTag);
        return true;
    }

    public static void postInterstitial(String name, String tag) {
        Log.i(TAG, "interstitial " + name + " " + tag);
    }

    public static void scheduleBannerHide() {
        Log.i(TAG, "banner hidden");
    }
}

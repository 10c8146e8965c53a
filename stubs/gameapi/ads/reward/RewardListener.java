/*
 * Stand-in for the game's ad layer (gameapi.ads, not served): told how a rewarded video ended.
 */
package gameapi.ads.reward;

public interface RewardListener {
    void onReward(boolean result, String tag);
}

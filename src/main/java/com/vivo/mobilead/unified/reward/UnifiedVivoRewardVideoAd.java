package com.vivo.mobilead.unified.reward;

/**
 * A unified reward-video ad; RewardVideoController keeps them.
 */
public class UnifiedVivoRewardVideoAd {
}

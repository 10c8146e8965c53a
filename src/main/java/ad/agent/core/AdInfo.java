package ad.agent.core;

/**
 * Details of a reward-video ad that RewardVideoController loads and shows.
 */
public class AdInfo {
}

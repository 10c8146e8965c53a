package ad.agent.core;

/**
 * The view host a reward-video ad is shown in.
 */
public class AdViewHost2 {
}

package ad.sdk.agent;

/**
 * Ad configuration handed to GalbeTecManager.initSDK and BaseAdManager.loadAdSource.
 */
public class AdConfig {
}

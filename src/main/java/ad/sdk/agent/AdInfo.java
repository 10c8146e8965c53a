package ad.sdk.agent;

/**
 * Details of a loaded or shown ad, handed with its AdItem to the registry listeners.
 */
public class AdInfo {
}

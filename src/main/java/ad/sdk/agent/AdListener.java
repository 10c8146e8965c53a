package ad.sdk.agent;

/**
 * Listener of an ad request made through the vivo ad agents; called by native code.
 */
public interface AdListener {
}

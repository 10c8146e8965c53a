package app.ads.sdk.core.lib.net;

/** How soon a request is sent. */
public class Priority {
    public enum Level {
        High, Low
    }
}

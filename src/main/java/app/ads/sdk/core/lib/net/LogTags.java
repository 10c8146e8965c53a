package app.ads.sdk.core.lib.net;

/** Log tags of the network layer. */
public class LogTags {
    public static class Tags {
        public static final String TAG = "AdNet";
    }
}

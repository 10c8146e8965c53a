package ads.mobile.sdk.client.internal.model;

/** One ad of the client SDK: its info entry, a key and a value. */
public class AdItem {
    private final Info info;

    public AdItem(Info info) {
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }

    /** The ad's key and value. */
    public static class Info {
        public final String key;
        public final String value;

        public Info(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}

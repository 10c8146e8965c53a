package app.account.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's host: resolves a pay setting by its key from the settings it holds (filled by
 * native code; empty here).
 */
public class PaySdkHost {
    private static final PaySdkHost INSTANCE = new PaySdkHost();

    private final Map<String, String> settings = new HashMap<>();

    public static PaySdkHost getInstance() {
        return INSTANCE;
    }

    public String resolve(String key) {
        return settings.get(key);
    }
}

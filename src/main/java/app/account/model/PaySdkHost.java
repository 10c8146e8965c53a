package app.account.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's host: resolves the pay settings the plug-in asks for by key.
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

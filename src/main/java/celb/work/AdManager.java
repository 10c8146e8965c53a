package celb.work;

import java.util.HashMap;
import java.util.Map;

import celb.utils.MLog;

/** The game's ad positions by name. */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, AdPositon> positions = new HashMap<>();

    public static AdManager instance() {
        return INSTANCE;
    }

    public AdPositon get(String name) {
        return positions.get(name);
    }

    public void showPosAds(String name, String tag) {
        MLog.info(name, tag);
    }
}

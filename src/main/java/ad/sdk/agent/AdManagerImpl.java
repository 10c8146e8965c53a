package ad.sdk.agent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The loaded ads of each ad source and the view made for each ad. */
public class AdManagerImpl {
    private static final AdManagerImpl INSTANCE = new AdManagerImpl();
    private final Map<String, List<AdItem>> itemsBySource = new HashMap<>();
    private final Map<AdItem, Object> views = new HashMap<>();

    public static AdManagerImpl getInstance3() {
        return INSTANCE;
    }

    public synchronized List<AdItem> getAdItemsBySource(String sourceId) {
        List<AdItem> items = itemsBySource.get(sourceId);
        return items != null ? new ArrayList<>(items) : new ArrayList<AdItem>();
    }

    public synchronized Object getAdViewFor(AdItem item) {
        return views.get(item);
    }
}

package ad.sdk.agent;

/** One loaded ad: its size is the height its view asks for. */
public class AdItem {
    private final int size;

    public AdItem(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public interface ActionCallback {
        void onActionComplete();
    }
}

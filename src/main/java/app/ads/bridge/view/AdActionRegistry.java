package app.ads.bridge.view;

import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

/**
 * An action on an ad and the callbacks of its layout.
 */
public abstract class AdActionRegistry {
    /** Told to register the ad's views when its layout is ready. */
    public interface LayoutCallback {
        void registerAd(AdLayoutHolder viewGroup, List<View> clicksViews, FrameLayout.LayoutParams layoutParams);
    }
}

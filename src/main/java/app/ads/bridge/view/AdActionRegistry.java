package app.ads.bridge.view;

import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

/**
 * An action on an ad and the callbacks of its layout.
 */
public interface AdActionRegistry {
    /** Told to register the ad's views when its layout is ready. */
    interface LayoutCallback {
        void registerAd(AdLayoutHolder viewGroup, List<View> clicksViews, FrameLayout.LayoutParams layoutParams);
    }
}

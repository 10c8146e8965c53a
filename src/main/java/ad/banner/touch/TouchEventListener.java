package ad.banner.touch;

import android.view.MotionEvent;

/**
 * Told the touch events on an ad's view.
 */
public interface TouchEventListener {
    void onDispatchTouch(MotionEvent event);
}

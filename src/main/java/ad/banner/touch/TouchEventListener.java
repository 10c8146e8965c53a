package ad.banner.touch;

import android.view.MotionEvent;

/** Told each touch an ad layout dispatches. */
public interface TouchEventListener {
    void onDispatchTouch(MotionEvent event);
}

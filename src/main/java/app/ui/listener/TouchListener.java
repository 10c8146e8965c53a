/*
 * A single callback that receives each raw MotionEvent passed on to the implementer.
 */
package app.ui.listener;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent(MotionEvent event);
}

/*
 * Activity wrapper exposing its FrameLayout container to other view code.
 */
package app.ad.core.view;

import android.widget.FrameLayout;

import com.qq.e.comm.pi.ACTD;

public class AdActivity implements ACTD {

    public FrameLayout container;

    /**
     * Throws NullPointerException when activity is null.
     */
    public static FrameLayout getContainer(AdActivity activity) {
        return activity.container;
    }
}

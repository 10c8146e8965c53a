/*
 * Extends the ad container contract with access to a parent view group, redeclaring the two
 * inherited methods unchanged.
 */
package ad.sdk.agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdHostView extends AdContainer {
    ViewGroup getParent();
    @Override
    void addADView(View adView, String adId);
    @Override
    Activity getActivity();
}

/*
 * Lets a host take in an ad view tagged with an id and expose the activity it belongs to.
 */
package ad.sdk.agent;

import android.app.Activity;
import android.view.View;

public interface AdContainer {
    void addADView(View adView, String adId);
    Activity getActivity();
}

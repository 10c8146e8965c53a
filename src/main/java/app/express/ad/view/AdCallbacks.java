package app.express.ad.view;

import android.view.View;

/** One way of showing an express ad: its web page, or the fallback. */
public interface AdCallbacks {
    void setListener(ExpressAdLayout.AdListener listener);

    View asView();

    /** Shows the ad; false when it cannot be shown. */
    boolean show();

    void dismiss();

    void loadUrl(String url);

    void destroy();
}

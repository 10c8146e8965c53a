package app.landing.web.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ads.sdk.core.base.click.ClickEvent;
import app.ads.sdk.core.base.model.AdItem;
import app.ads.sdk.core.base.webview.LandingController;

/**
 * Watches the touches on a landing page's web view and reports a tap (a touch that ends near
 * where it began) as a click on the ad. The touches still reach the page.
 */
public class GestureHandler implements View.OnTouchListener {
    private final AdItem adItem;
    private GestureListener listener;
    private float downX;
    private float downY;

    public GestureHandler(AdItem adItem, LandingController controller) {
        this.adItem = adItem;
    }

    public void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                listener.onClick(new ClickEvent(adItem));
            }
        }
        return false;
    }

    public interface GestureListener {
        void onClick(ClickEvent event);
    }
}

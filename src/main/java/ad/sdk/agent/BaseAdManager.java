package ad.sdk.agent;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

/**
 * Base of the ad managers (SplashAdManager): the calls the ad host makes on each of them.
 */
public abstract class BaseAdManager {
    public abstract boolean init(Activity activity);

    public abstract String getName();

    public abstract void applicationOnCreate(Application application);

    public abstract void loadAdSource(AdConfig adConfig);

    public abstract void loadAD(AdItem item);

    public abstract void checkAD(AdItem item);

    public abstract void openAD(AdItem item, AdContainer parent);

    public abstract void openSplash(String source, String pType, String splashId, String adItemId);

    public abstract void closeAD(AdItem item);

    public abstract void clearTimeOutAd(AdItem item);

    public abstract boolean onBackPressed();

    public abstract void dispatchTouchEvent(MotionEvent event);
}

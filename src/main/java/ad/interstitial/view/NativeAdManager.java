/*
 * Manages native interstitial ads for AdItem requests. loadAD and loadNativeAD start a request,
 * registerView binds an ad layout, its click views and layout params to an AdNativeView, and
 * clearTimeOutAd and closeMsg end a request. Per-request views, beans and AdItems sit in three
 * SparseArrays keyed by int, alongside the current activity, a first-time flag and a width field.
 * The constructor registers an activity lifecycle callback on the application, so the manager
 * hears about activity changes from construction on; onPause, onResume and onDestroy let the host
 * forward its own lifecycle.
 */
package ad.interstitial.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.view.NativeVideoView;

import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdNativeView;
import app.sdk.core.AppContextHolder;

import java.util.List;

public class NativeAdManager {

    private static final String TAG = null;

    private NativeVideoView tVideoView;

    private SparseArray<AdNativeView> mNativeBeans;
    private SparseArray<View> mNativeViews;
    private SparseArray<AdItem> msgParams;
    private Activity currentActivity;
    private boolean isFirstTime = true;

    public boolean isQQVideo;
    private int plaqueWidth = -1;

    static {
        PFm5Lgp2X8.classes3Init0(101);
    }

    public NativeAdManager() {
        // The three maps are created before the lifecycle callback is registered, so they already
        // exist when any callback can first run.
        mNativeBeans = new SparseArray<>();
        mNativeViews = new SparseArray<>();
        msgParams = new SparseArray<>();

        // Each constructed manager adds its own callback to the application, so creating several
        // managers registers several callbacks.
        AppContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            {
                PFm5Lgp2X8.classes3Init0(24);
            }

            @Override
            public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

            @Override
            public native void onActivityStarted(Activity activity);

            @Override
            public native void onActivityResumed(Activity activity);

            @Override
            public native void onActivityPaused(Activity activity);

            @Override
            public native void onActivityStopped(Activity activity);

            @Override
            public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

            @Override
            public native void onActivityDestroyed(Activity activity);
        });
    }


    public native void loadAD(final AdItem msg);


    public native void loadNativeAD(final AdItem msg);


    /**
     * Private and native: takes the container, the views that should accept clicks, the request,
     * layout params and the target AdNativeView.
     */
    private native void registerView(ViewGroup data, List<View> clickViews, AdItem bean, ViewGroup.LayoutParams prepareId, AdNativeView nativeView);


    public native void onPause();

    public native void onResume();

    public native void onDestroy();


    public native void clearTimeOutAd(AdItem msg);

    public native void closeMsg(AdItem msg);
}

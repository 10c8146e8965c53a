/*
 * Countdown variant of ImageTextAdView that keeps its root view, hint text, container, image frame
 * and a CountDownTimer, with two boolean flags, isCounting and isFinished. Setup, image binding,
 * refresh and readiness are native overrides of the base class. Two static accessors expose the
 * inherited adInfo and the private hintView to the companion listener and timer classes.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.xgtgU8lt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.agent.core.AdInfo;
import ad.agent.core.AdViewHost2;
import ads.nativead.view.NativeAdView;
import ads.nativead.view.banner.ImageTextAdView;
import com.tracking.StateTracker;
import com.views.AspectRatioFrameLayout;

public class CountdownView extends ImageTextAdView {
    private static final String TAG = null;

    private ViewGroup rootView;

    /**
     * Android's CountDownTimer calls onTick at each interval and onFinish once at the end; a
     * started timer keeps firing until it finishes or cancel() is called.
     */
    private CountDownTimer countdownTimer;

    private TextView hintView;

    private LinearLayout container;

    private AspectRatioFrameLayout imageRequest;

    private boolean isFinished;
    private boolean isCounting;

    static {
        xgtgU8lt.classes2Init0(74);
    }

    public CountdownView(Context context, NativeAdView widget) {
        super(context, widget);
    }

    @Override
    public native void refresh();

    @Override
    native public void setupViews();

    private native void bindState(StateTracker chainState);

    private native void startCountdown();

    @Override
    public native void bindImage(AdViewHost2 host, String iconUri);

    private native void applyImage(AspectRatioFrameLayout imageContainer, Bitmap bitmap);

    @Override
    public native void attachOverlay(View descriptionView);

    @Override
    public native String getAdType();

    @Override
    public native boolean isAdReady();

    @Override
    public native void showLogo(Bitmap logoBitmap);

    public static AdInfo getAdInfo(CountdownView presenter){
        return presenter.adInfo;
    }

    public static TextView getHintView(CountdownView hintView){
        return hintView.hintView;
    }
}

/*
 * Manages vivo unified reward video ads. Each loaded UnifiedVivoRewardVideoAd is kept in an
 * int-keyed SparseArray, next to shared ready, enabled and muted flags and x/y offsets. Nearly all
 * behaviour is in native methods. The Java side holds state and offers static forwarders: each
 * takes the controller first, then calls the matching instance method or writes the matching
 * field. Nested classes bind a controller and an AdInfo, or a view, into SDK listeners, view
 * listeners and Runnables, so each callback or posted task can reach the ad it was created for.
 */
package ad.banner.manager;

import ad.agent.core.AdInfo;
import ad.agent.core.AdViewHost2;
import android.support.util.xgtgU8lt;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.callbacks.ProgressListener;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * 激励视频广告
 */
public class RewardVideoController {

    static {
        // Runs once when the class is loaded, before any method here can be called. Each nested
        // class below does the same with its own constant.
        xgtgU8lt.classes3Init0(192);
    }

    /**
     * Forwards its arguments to the instance method and returns that string unchanged. No checks
     * are added, so a null controller throws NullPointerException here.
     */
    public static String describeAd(RewardVideoController controller, UnifiedVivoRewardVideoAd ad, boolean flag,
            AdInfo adInfo) {
        return controller.o0OOo0O(ad, flag, adInfo);
    }

    /**
     * Writes the field and returns the value just written, so a caller can set the flag and use it
     * in one expression. setOffsetY, setMuted, setReady and setOffsetX follow the same pattern.
     */
    public static boolean setEnabled(RewardVideoController controller, boolean enabled) {
        controller.enabled = enabled;
        return enabled;
    }

    public static void close(RewardVideoController controller) {
        controller.OOo0O0OO();
    }

    /**
     * Returns whatever the instance check gives for this AdInfo and id, with no null handling
     * before the call.
     */
    public static boolean checkState(RewardVideoController controller, AdInfo adInfo, String adId) {
        return controller.o0OOO(adInfo, adId);
    }

    public static void releaseAd(RewardVideoController controller, AdInfo adInfo) {
        controller.ooO0O0O(adInfo);
    }

    /**
     * The boolean result comes straight from the instance method. The pause flag and tag are
     * passed through untouched.
     */
    public static boolean showAd(RewardVideoController controller, AdInfo adInfo, boolean pause, String tag) {
        return controller.OOooooo(adInfo, pause, tag);
    }

    public static void handleText(RewardVideoController controller, String text) {
        controller.OOO0Oo(text);
    }

    public static float setOffsetY(RewardVideoController controller, float offsetY) {
        controller.offsetY = offsetY;
        return offsetY;
    }

    public static boolean setMuted(RewardVideoController controller, boolean muted) {
        controller.muted = muted;
        return muted;
    }

    public static boolean setReady(RewardVideoController controller, boolean ready) {
        controller.ready = ready;
        return ready;
    }

    public static boolean isEnabled(RewardVideoController controller) {
        return controller.enabled;
    }

    /**
     * Returns the controller's own map, not a copy, so changes made by the caller change the ads
     * the controller sees. The raw SparseArray type drops the element type, so reads need a cast
     * to UnifiedVivoRewardVideoAd.
     */
    public static SparseArray getAds(RewardVideoController controller) {
        return controller.ads;
    }

    public static void processAd(RewardVideoController controller, AdInfo adInfo) {
        controller.OOoOOO(adInfo);
    }

    public static float setOffsetX(RewardVideoController controller, float offsetX) {
        controller.offsetX = offsetX;
        return offsetX;
    }

    public native void O0ooOo0();

    public native boolean OOO0OOO0();

    public native void o0o0o0();

    public native void O0OOo0(AdInfo adInfo);

    /**
     * ready starts false by Java default, enabled starts true and muted starts false. All three
     * are public and can also be written through the static setters.
     */
    public boolean ready;
    public boolean enabled = true;
    public boolean muted = false;
    /**
     * Holds one ad object per int key. SparseArray does no locking of its own, so access from
     * callbacks and posted Runnables is only consistent if they run on one thread.
     */
    public SparseArray<UnifiedVivoRewardVideoAd> ads = new SparseArray<UnifiedVivoRewardVideoAd>();

    public native void OO0o0o0(AdInfo adInfo);

    public native void o0Oo0O0(AdInfo adInfo);

    public native void oo0o0O(AdInfo adInfo);

    public native void O0oooooo(AdInfo adInfo, AdViewHost2 viewHost);

    /**
     * Declared final, as are the natives after it, so subclasses cannot override them. It takes
     * the parent ViewGroup and returns a View.
     */
    public final native View o0OoOO(ViewGroup parent);

    public final native void oO0O0o0(View adView, float offsetX, float offsetY, boolean muted, AdInfo adInfo);

    public final native void ooO0O0O(AdInfo adInfo);

    public final native void OOoOOO(AdInfo adInfo);

    public final native boolean o0OOO(final AdInfo adInfo, final String adId);

    public final native boolean OOooooo(final AdInfo adInfo, final boolean pause, final String tag);

    public final native void OOO0Oo(String text);

    public final native String o0OOo0O(UnifiedVivoRewardVideoAd ad, boolean flag, AdInfo adInfo);

    public final native void OOo0O0OO();

    /**
     * Given to the vivo SDK as the reward video callback. It keeps the controller and the AdInfo
     * it was built for, so all six callbacks act on that one ad's state.
     */
    public static class RewardAdListener implements UnifiedVivoRewardVideoAdListener {
        public final AdInfo adInfo;
        public final RewardVideoController controller;

        static {
            xgtgU8lt.classes3Init0(333);
        }

        @Override
        public native void onAdReady();

        @Override
        public native void onAdShow();

        @Override
        public native void onAdFailed(VivoAdError adError);

        @Override
        public native void onAdClick();

        @Override
        public native void onAdClose();

        @Override
        public native void onRewardVerify();

        public RewardAdListener(RewardVideoController controller, AdInfo adInfo) {
            this.controller = controller;
            this.adInfo = adInfo;
        }

        /**
         * Adapts ProgressListener to the enclosing RewardAdListener. Its only state is that
         * listener, so progress values given to oO0ooO0 can reach the same controller and AdInfo.
         */
        public static class ProgressAdapter implements ProgressListener {
            static {
                xgtgU8lt.classes3Init0(461);
            }

            @Override
            public native void onProgress(int i);

            public final RewardAdListener listener;

            public ProgressAdapter(RewardAdListener listener) {
                this.listener = listener;
            }
        }

        /**
         * Wraps touch events the same way. It holds the outer RewardAdListener so a MotionEvent
         * can be tied to the ad that listener serves.
         */
        public static class TouchEventListener implements ad.banner.touch.TouchEventListener {
            public final RewardAdListener listener;

            static {
                xgtgU8lt.classes3Init0(281);
            }

            public TouchEventListener(RewardAdListener listener) {
                this.listener = listener;
            }

            @Override
            public native void onDispatchTouch(MotionEvent event);
        }

        /**
         * A Runnable that captures the listener, so it can run later, even on another thread, and
         * still reach the listener's controller and AdInfo.
         */
        public static class ShowTask implements Runnable {

            public final RewardAdListener listener;

            static {
                xgtgU8lt.classes3Init0(153);
            }

            public ShowTask(RewardAdListener listener) {
                this.listener = listener;
            }

            @Override
            public native void run();
        }

        /**
         * Built the same way as ShowTask; only the listener reference is carried into run.
         */
        public static class RetryTask implements Runnable {
            public final RewardAdListener listener;

            static {
                xgtgU8lt.classes3Init0(439);
            }

            public RetryTask(RewardAdListener rewardAdListener) {
                this.listener = rewardAdListener;
            }

            @Override
            public native void run();
        }
    }

    /**
     * Receives playback events for a video. The only state it keeps is the AdInfo given at
     * construction.
     */
    public static class VideoMediaListener implements MediaListener {
        public final AdInfo adInfo;

        static {
            xgtgU8lt.classes3Init0(160);
        }

        @Override
        public native void onVideoStart();

        @Override
        public native void onVideoPlay();

        @Override
        public native void onVideoPause();

        @Override
        public native void onVideoCompletion();

        @Override
        public native void onVideoCached();

        @Override
        public native void onVideoError(VivoAdError adError);

        public VideoMediaListener(RewardVideoController rewardVideoController, AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    /**
     * Carries a controller and an AdInfo into a Runnable, so work on that ad can be deferred.
     */
    public static class ManagerTask implements Runnable {

        public final AdInfo adInfo;
        public final RewardVideoController controller;

        static {
            xgtgU8lt.classes3Init0(228);
        }

        public ManagerTask(RewardVideoController controller, AdInfo adInfo) {
            this.controller = controller;
            this.adInfo = adInfo;
        }

        @Override
        public native void run();

    }

    /**
     * Keeps the view it was made for, separate from the view passed to onTouch. Under the Android
     * contract, returning true from onTouch consumes the event.
     */
    public static class ViewTouchListener implements View.OnTouchListener {
        public final View view;
        public final RewardVideoController controller;

        static {
            xgtgU8lt.classes3Init0(267);
        }

        public ViewTouchListener(RewardVideoController controller, View view) {
            this.controller = controller;
            this.view = view;
        }

        @Override
        public native boolean onTouch(View view, MotionEvent motionEvent);

    }

    /**
     * Click handler bound to one controller and AdInfo, so a tapped view acts on the ad it belongs
     * to.
     */
    public static class AdClickListener implements View.OnClickListener {

        public final AdInfo adInfo;
        public final RewardVideoController controller;

        static {
            xgtgU8lt.classes3Init0(392);
        }

        public AdClickListener(RewardVideoController controller, AdInfo adInfo) {
            this.controller = controller;
            this.adInfo = adInfo;
        }

        @Override
        public native void onClick(View view);

    }

    /**
     * Only the AdInfo captured at construction is carried into run.
     */
    public static class AdShowTask implements Runnable {

        public final AdInfo adInfo;

        static {
            xgtgU8lt.classes3Init0(109);
        }

        public AdShowTask(RewardVideoController controller, AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public native void run();

    }

    /**
     * Carries a parent ViewGroup and a FrameLayout into a Runnable, so adding the layout can be
     * scheduled rather than done inline. Android view changes must happen on the UI thread.
     */
    public static class AddViewTask implements Runnable {

        public final ViewGroup parent;
        public final FrameLayout layout;

        static {
            xgtgU8lt.classes3Init0(171);
        }

        public AddViewTask(RewardVideoController controller, ViewGroup parent, FrameLayout layout) {
            this.parent = parent;
            this.layout = layout;
        }

        @Override
        public native void run();

    }

    /**
     * Once added to a ViewTreeObserver, onGlobalLayout fires after every layout pass of that tree,
     * which can be many times unless the listener removes itself.
     */
    public static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        static {
            xgtgU8lt.classes3Init0(91);
        }

        public LayoutListener(RewardVideoController controller) {}

        @Override
        public native void onGlobalLayout();
    }

    /**
     * Holds no fields. onClick receives only the clicked view.
     */
    public static class RewardClickListener implements View.OnClickListener {
        static {
            xgtgU8lt.classes3Init0(277);
        }

        public RewardClickListener(RewardVideoController controller) {}

        @Override
        public native void onClick(View view);
    }

    /**
     * Both start at zero and are written through setOffsetX and setOffsetY. oO0O0o0 takes offsets
     * and a muted flag as separate arguments, so the values it gets need not be these fields.
     */
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;
}

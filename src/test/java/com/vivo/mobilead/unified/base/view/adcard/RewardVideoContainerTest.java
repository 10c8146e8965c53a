package com.vivo.mobilead.unified.base.view.adcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.testsupport.AdModels;
import com.vivo.ad.testsupport.ShadowHiddenColor;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.DynamicAdView;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward video screen grants the reward once: when the video reaches the reward time or ends, or
 * when the exit dialog's install button is tapped, never before; closing it tells the listener and ends
 * the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class RewardVideoContainerTest {

    private Activity activity;
    private RewardVideoContainer container;
    private final Recorder listener = new Recorder();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig ad = AdModels.appAd("Star Farm", "Green Acres Ltd", "2.1.0", 52428800L, "Grow crops");
        AdConfig2 policy = new AdConfig2(new JSONObject(), 0, false);
        AdModels.set(policy, "rewardSeconds", 5);
        ad.setPolicy(policy);
        // the template the ad loader drew: its nodes are named by hidden strings, so none is found here
        VafContext vafContext = new VafContext(activity);
        DynamicAdView template = new DynamicAdView(vafContext, new TemplateView(activity, new Layout(vafContext, null)));
        container = new RewardVideoContainer(activity, template, 1);
        container.setRewardVideoAdListener(listener);
        activity.setContentView(container);
        container.bindAdData(ad, new BackUrlInfo(), "media", 1, 1, false);
    }

    @Test
    public void rewardAtRewardTimeOnceAndCloseEndsActivity() {
        container.mediaCallback.onVideoPrepared();
        container.mediaCallback.onVideoStart();
        for (long position = 1000; position < 5000; position += 1000) {
            container.mediaCallback.onVideoProgress(position, 10000);
        }
        assertEquals(0, listener.rewards);

        container.mediaCallback.onVideoProgress(5000, 10000);
        assertEquals(1, listener.rewards);
        container.mediaCallback.onVideoProgress(6000, 10000);
        container.mediaCallback.onVideoCompletion();
        assertEquals(1, listener.rewards);

        assertFalse(activity.isFinishing());
        container.onCloseAction();
        assertEquals(1, listener.closes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoEndingBeforeRewardTimeGrantsRewardOnce() {
        container.mediaCallback.onVideoStart();
        container.mediaCallback.onVideoProgress(1000, 3000);
        container.mediaCallback.onVideoProgress(2000, 3000);
        assertEquals(0, listener.rewards);

        container.mediaCallback.onVideoCompletion();
        assertEquals(1, listener.rewards);
        container.mediaCallback.onVideoProgress(6000, 10000);
        assertEquals(1, listener.rewards);
    }

    @Test
    public void skippingBeforeTheRewardAsksFirstAndItsSkipClosesWithoutReward() {
        playPastTheSkipPointBeforeTheRewardTime();
        container.onSkipClick();
        List<TextView> buttons = exitDialogButtons();
        assertEquals(0, listener.rewards);

        buttons.get(buttons.size() - 1).performClick();   // the dialog's skip
        assertEquals(0, listener.rewards);
        assertEquals(1, listener.closes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theExitDialogsInstallButtonGrantsTheRewardOnce() {
        playPastTheSkipPointBeforeTheRewardTime();
        container.onSkipClick();
        List<TextView> buttons = exitDialogButtons();

        buttons.get(buttons.size() - 2).performClick();   // the dialog's install button
        assertEquals(1, listener.rewards);
        assertEquals(1, listener.clicks);
        container.mediaCallback.onVideoCompletion();
        assertEquals(1, listener.rewards);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingTheCardsActionTellsTheListenerOfOneClick() {
        container.mediaCallback.onVideoPrepared();
        VafContext vafContext = new VafContext(activity);
        EventData tap = new EventData();
        tap.mVB = new Layout(vafContext, null);
        tap.mVB.setAttribute("action".hashCode(), "");   // the click action's name is hidden and reads ""
        tap.mContainer = new TemplateView(activity, tap.mVB);
        tap.mView = new View(activity);

        container.process(tap);
        assertEquals(1, listener.clicks);
    }

    /** Four of five seconds played: the skip shows, the reward (at 5 s) is not reached. */
    private void playPastTheSkipPointBeforeTheRewardTime() {
        container.mediaCallback.onVideoStart();
        for (long position = 1000; position <= 4000; position += 1000) {
            container.mediaCallback.onVideoProgress(position, 5000);
        }
    }

    private static List<TextView> exitDialogButtons() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return texts(dialog.getWindow().getDecorView(), new ArrayList<TextView>());
    }

    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The Android view a template is drawn into, holding its root node. */
    private static class TemplateView extends FrameLayout implements IContainer {
        private final ViewBase root;

        TemplateView(Context context, ViewBase root) {
            super(context);
            this.root = root;
        }

        @Override
        public ViewBase getVirtualView() {
            return root;
        }
    }

    private static class Recorder implements UnifiedVivoRewardVideoAdListener {
        int rewards;
        int closes;
        int clicks;

        @Override
        public void onAdReady() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
            clicks++;
        }

        @Override
        public void onAdClose() {
            closes++;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
        }

        @Override
        public void onRewardVerify() {
            rewards++;
        }
    }
}

package com.bytedance.sdk.openadsdk.uy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.m.f.f.d;
import com.bytedance.sdk.openadsdk.m.u.u.oe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK side sends feed-video events as bridge codes; the app side turns them back into listener calls. */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoBridgeTest {

    @Test
    public void bridgeCodesReachTheFeedAdListeners() {
        final List<String> seen = new ArrayList<>();
        final List<TTFeedAd> ads = new ArrayList<>();
        TTFeedAd.VideoAdListener listener = new TTFeedAd.VideoAdListener() {
            public void onVideoLoad(TTFeedAd ad) { seen.add("load"); ads.add(ad); }
            public void onVideoError(int code, int extra) { seen.add("error " + code + "/" + extra); }
            public void onVideoAdStartPlay(TTFeedAd ad) { seen.add("start"); }
            public void onVideoAdPaused(TTFeedAd ad) { seen.add("pause"); }
            public void onVideoAdContinuePlay(TTFeedAd ad) { seen.add("continue"); }
            public void onProgressUpdate(long current, long duration) { seen.add("progress " + current + "/" + duration); }
            public void onVideoAdComplete(TTFeedAd ad) { seen.add("complete"); }
        };
        com.bytedance.sdk.openadsdk.uy.u.f.u.u sdkSide = new com.bytedance.sdk.openadsdk.uy.u.f.u.u(
                new com.bytedance.sdk.openadsdk.uy.u.u.f.u(listener));
        d ad = new d() {
            public <T> T call(int type, ValueSet args, Class<T> clazz) { return null; }
            public ValueSet values() { return null; }
        };
        sdkSide.u(ad);
        sdkSide.f(ad);
        sdkSide.u(1500L, 30000L);
        sdkSide.z(ad);
        sdkSide.it(ad);
        sdkSide.u(-3, 7);
        sdkSide.ci(ad);
        assertEquals("[load, start, progress 1500/30000, pause, continue, error -3/7, complete]", seen.toString());
        assertSame(ad, ((oe) ads.get(0)).u());

        final int[] seconds = new int[1];
        new com.bytedance.sdk.openadsdk.uy.u.f.u.f(new com.bytedance.sdk.openadsdk.uy.u.u.f.f(
                s -> seconds[0] = s)).u(12);
        assertEquals(12, seconds[0]);

        // With no listener bridge, the SDK side talks to the default bridge and nothing breaks.
        new com.bytedance.sdk.openadsdk.uy.u.f.u.u(null).u(1, 2);
        assertSame(Boolean.FALSE, app.value.params.ValueSetBuilder.DEFAULT_BRIDGE.call(0, null, boolean.class));
    }
}

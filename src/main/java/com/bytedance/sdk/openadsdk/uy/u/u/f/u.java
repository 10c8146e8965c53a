/*
 * Receives bridge calls carrying video playback events and replays them on the wrapped video
 * listener, using the same type numbers as the sending side. Ad-object events wrap the object at
 * index 0 in a model before passing it on. Error events read two ints, and progress events read
 * two longs. Unknown types fall through to the hook only. Every call returns null, and nothing
 * happens at all when the listener is null.
 */
package com.bytedance.sdk.openadsdk.uy.u.u.f;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.m.u.u.oe;

import app.value.params.ValueSetBuilder;

public class u implements Bridge {
    private ValueSet u;
    private final TTFeedAd.VideoAdListener f;

    public u(TTFeedAd.VideoAdListener listener) {
        this.f = listener;
        this.u = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet listenerSet, Class<T> callbackType) {
        if (f == null)
            return null;

        switch (type) {
            case 161101:
                oe videoModel = new oe(listenerSet.objectValue(0, Bridge.class));
                f.onVideoLoad(videoModel);
                break;
            case 161102:
                int code = listenerSet.intValue(0);
                int extra = listenerSet.intValue(1);
                f.onVideoError(code, extra);
                break;
            case 161103:
                oe pausedModel = new oe(listenerSet.objectValue(0, Bridge.class));
                f.onVideoAdPaused(pausedModel);
                break;
            case 161104:
                oe startedModel = new oe(listenerSet.objectValue(0, Bridge.class));
                f.onVideoAdStartPlay(startedModel);
                break;
            case 161105:
                oe resumedModel = new oe(listenerSet.objectValue(0, Bridge.class));
                f.onVideoAdContinuePlay(resumedModel);
                break;
            // These are read as longs to match the sender, which stores current position and
            // duration with putLong.
            case 161106:
                long current = listenerSet.longValue(0);
                long duration = listenerSet.longValue(1);
                f.onProgressUpdate(current, duration);
                break;
            case 161107:
                oe completedModel = new oe(listenerSet.objectValue(0, Bridge.class));
                f.onVideoAdComplete(completedModel);
                break;
        }

        u(type, listenerSet, callbackType);
        return null;
    }

    @Override
    public ValueSet values() {
        return u;
    }

    /**
     * This hook is empty and is called after every dispatch, but only when a listener is present.
     */
    public void u(int type, ValueSet listenerSet, Class callbackType) {
    }
}

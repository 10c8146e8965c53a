/*
 * Receives bridge calls and turns type 163101 into a reward countdown callback on the wrapped
 * listener, reading the count from index 0. Other types reach only the hook method. With a null
 * listener nothing is dispatched and the hook is skipped.
 */
package com.bytedance.sdk.openadsdk.uy.u.u.f;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.value.params.ValueSetBuilder;

public class f implements Bridge {
    private ValueSet u;
    private final TTFeedAd.VideoRewardListener f;

    public f(TTFeedAd.VideoRewardListener listener) {
        this.f = listener;
        this.u = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet listenerSet, Class<T> callbackType) {
        if (f == null)
            return null;

        switch (type) {
            case 163101:
                int countdown = listenerSet.intValue(0);
                f.onFeedRewardCountDown(countdown);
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
     * This hook is empty and runs after each dispatch, so a subclass can override it to see every
     * call.
     */
    public void u(int type, ValueSet listenerSet, Class callbackType) {
    }
}

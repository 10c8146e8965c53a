package com.bytedance.sdk.openadsdk.uy.u.u.f;

import app.value.params.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class f implements Bridge {

    private final TTFeedAd.VideoRewardListener f;
    private ValueSet u;

    public f(TTFeedAd.VideoRewardListener callback) {
        this.f = callback;
        this.u = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> clazz) {
        if (f == null) return null;

        switch (type) {
            case 163101:
                int seconds = args.intValue(0);
                f.onFeedRewardCountDown(seconds);
                break;
        }

        u(type, args, clazz);
        return null;
    }

    public void u(int type, ValueSet args, Class clazz) {
        // Subclass override if needed
    }

    @Override
    public ValueSet values() {
        return u;
    }
}

package com.bytedance.sdk.openadsdk.uy.u.u.f;

import app.value.params.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.m.u.u.oe;

public class u implements Bridge {

    private final TTFeedAd.VideoAdListener f;
    private ValueSet u;

    public u(TTFeedAd.VideoAdListener callback) {
        this.f = callback;
        this.u = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> clazz) {
        if (f == null) return null;

        switch (type) {
            case 161101:
                oe ad1 = new oe(args.objectValue(0, Bridge.class));
                f.onVideoLoad(ad1);
                break;
            case 161102:
                int errorCode = args.intValue(0);
                int extraCode = args.intValue(1);
                f.onVideoError(errorCode, extraCode);
                break;
            case 161103:
                oe ad2 = new oe(args.objectValue(0, Bridge.class));
                f.onVideoAdPaused(ad2);
                break;
            case 161104:
                oe ad3 = new oe(args.objectValue(0, Bridge.class));
                f.onVideoAdStartPlay(ad3);
                break;
            case 161105:
                oe ad4 = new oe(args.objectValue(0, Bridge.class));
                f.onVideoAdContinuePlay(ad4);
                break;
            case 161106:
                long progress = args.longValue(0);
                long duration = args.longValue(1);
                f.onProgressUpdate(progress, duration);
                break;
            case 161107:
                oe ad5 = new oe(args.objectValue(0, Bridge.class));
                f.onVideoAdComplete(ad5);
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

package com.bytedance.sdk.openadsdk.z;

import app.value.params.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

public final class z implements Bridge {

    private static volatile z u;
    private f f;
    private u z;

    private z() {
        z = new u();
    }

    public static z u() {
        if (u == null) {
            synchronized (z.class) {
                if (u == null) {
                    u = new z();
                }
            }
        }
        return u;
    }

    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnType) {
        switch (methodId) {
            case 2:
                return (T) z.u();

            case 3:
                return (T) TTAppContextHolder.getContext();

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (f != null) {
                    Caller caller = f.u(4);
                    return caller != null ? caller.call(methodId, args, returnType) : null;
                }
                break;

            case 9:
                Object listener = args.objectValue(0, Object.class);
                if (listener instanceof EventListener) {
                    final EventListener el = (EventListener) listener;
                    u(el);
                }
                break;

            case 10:
                if (f != null) {
                    int key = args.intValue(0);
                    return (T) f.u(key);
                }
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.putInt(10000, 5);
        return builder.build();
    }

    public void u(f bridge) {
        this.f = bridge;
    }

    private void u(final EventListener el) {
        u.u_2 wrapper = new u.u_2() {
            @Override
            public void u() {
                el.onEvent(0, null);
            }

            @Override
            public void f() {
                el.onEvent(1, null);
            }
        };
        z.u(wrapper);
    }
}

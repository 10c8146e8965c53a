/*
 * A lazily created singleton bridge that answers numbered requests. It can return itself or the
 * app context, return callers from a provider set through the setter, or register event listeners.
 * Requests 4 to 8 all go to the caller at index 4, and request 10 looks up a caller by the int at
 * position 0. Both return null until a provider is set. Event listeners are adapted into callbacks
 * on the helper created in the constructor.
 */
package com.bytedance.sdk.openadsdk.z;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import app.value.params.ValueSetBuilder;

public final class z implements Bridge {

    /**
     * Volatile so that the double-checked lock in the accessor publishes a fully built instance.
     */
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
    public <T> T call(int type, ValueSet valueSet, Class<T> callbackType) {
        switch (type) {
            case 2:
                return (T) u();
            case 3:
                return (T) TTAppContextHolder.getContext();
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (f == null)
                    return null;
                // All five request types share one caller, and the type is passed on so that
                // caller can tell them apart.
                Caller caller = f.u(4);
                if (caller != null) {
                    return caller.call(type, valueSet, callbackType);
                }
                return null;
            case 9:
                Object listener = valueSet.objectValue(0, Object.class);
                if (listener instanceof EventListener) {
                    u((EventListener) listener);
                }
                break;
            case 10:
                if (f == null)
                    return null;
                return (T) f.u(valueSet.intValue(0));
        }

        return null;
    }

    @Override
    public ValueSet values() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // A fresh set is built on each call, holding key 10000 with the value 5.
        builder.putInt(10000, 5);
        return builder.build();
    }

    public void u(f callerProvider) {
        this.f = callerProvider;
    }

    private void u(final EventListener listener) {
        // Callback u becomes event 0 and f becomes event 1, both with no data.
        u.u_2 callback = new u.u_2() {
            @Override
            public void u() {
                listener.onEvent(0, null);
            }

            @Override
            public void f() {
                listener.onEvent(1, null);
            }
        };
        z.u(callback);
    }
}

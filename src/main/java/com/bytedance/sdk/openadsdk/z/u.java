package com.bytedance.sdk.openadsdk.z;

/** Holds the listener that z registers for the SDK's two events. */
public class u {

    public interface u_2 {
        void u();

        void f();
    }

    private u_2 u;

    public void u(u_2 listener) {
        this.u = listener;
    }
}

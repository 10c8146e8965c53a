/*
 * Holds an int and the caller's HashMap, stored as a reference and not copied, for a native run().
 * Later changes to the map reach run().
 */
package com.dorvebex;

import android.support.util.PFm5Lgp2X8;

import java.util.HashMap;

public class ParamMapTask implements Runnable {
    public final int num;
    public final HashMap params;

    static {
        PFm5Lgp2X8.classes3Init0(77);
    }

    public ParamMapTask(DorveBexActivity activity, int num, HashMap params) {
        this.num = num;
        this.params = params;
    }

    @Override
    public native void run();
}

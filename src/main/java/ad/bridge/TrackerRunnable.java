/*
 * Runnable with a native run; its constructor takes an AdTracker but keeps no reference to it.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;

/**
 * TrackerRunnable 广告追踪任务
 * 
 * run 的实现位于原生代码中
 * 
 */
public class TrackerRunnable implements Runnable{

    static {
        PFm5Lgp2X8.classes3Init0(102);
    }

    public TrackerRunnable(AdTracker tracker){

    }
    @Override
    public native void run();
}

/*
 * Runnable bound to one AdLauncher, so work on that launcher can be posted or scheduled as a task;
 * run is native.
 */
package ad.launch.service;

import android.support.util.PFm5Lgp2X8;

public class LauncherStartTask implements Runnable {
    public final AdLauncher launcher;

    static {
        PFm5Lgp2X8.classes3Init0(222);
    }

    public LauncherStartTask(AdLauncher AdLauncher) {
        this.launcher = AdLauncher;
    }

    @Override
    public native void run();
}

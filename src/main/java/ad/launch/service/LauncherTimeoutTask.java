/*
 * A second Runnable that holds one AdLauncher and can serve as a delayed task against it; like
 * LauncherStartTask, its run body is native.
 */
package ad.launch.service;

import android.support.util.PFm5Lgp2X8;

public class LauncherTimeoutTask implements Runnable {
    public final AdLauncher launcher;

    static {
        PFm5Lgp2X8.classes3Init0(312);
    }

    public LauncherTimeoutTask(AdLauncher AdLauncher) {
        this.launcher = AdLauncher;
    }

    @Override
    public native void run();
}

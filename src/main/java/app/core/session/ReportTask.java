package app.core.session;

import android.support.util.xgtgU8lt;

import java.lang.ref.WeakReference;

public class ReportTask implements Runnable {
    public final int type;
    public final WeakReference activityRef;
    public final String name;

    static {
        xgtgU8lt.classes3Init0(53);
    }

    public ReportTask(int type, WeakReference activityRef, String name) {
        this.type = type;
        this.activityRef = activityRef;
        this.name = name;
    }

    @Override
    public native void run();
}

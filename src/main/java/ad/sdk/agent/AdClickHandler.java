/*
 * Holds an ad key for a task whose execute step runs in native code; the loader argument passed to
 * the constructor is ignored.
 */
package ad.sdk.agent;

import android.support.util.PFm5Lgp2X8;

import app.ad.task.Task;

public class AdClickHandler extends Task{

    public final String key;

    static {
        PFm5Lgp2X8.classes2Init0(207);
    }

    public AdClickHandler(AdLoader loader, String adKey){
        this.key = adKey;
    }

    @Override
    public native void execute();
}

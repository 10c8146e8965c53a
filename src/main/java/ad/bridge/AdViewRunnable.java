/*
 * Packages a view, its list position, an ad type and an ad id into a Runnable whose run method is
 * native, so the work can run later on whatever thread executes it.
 */
package ad.bridge;

import android.os.Build;
import android.support.util.PFm5Lgp2X8;
import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * AdViewRunnable 广告视图任务
 * 
 * run 的实现位于原生代码中
 * 
 */
public class AdViewRunnable implements Runnable {

    public final View view;
    public final int position;
    public final String adType;
    public final String adId;

    static {
        PFm5Lgp2X8.classes3Init0(549);
    }

    /**
     * The argument order is type before id, and each field is assigned by name.
     */
    public AdViewRunnable(View view, int position, String adType, String adId) {
        this.view = view;
        this.position = position;
        this.adId = adId;
        this.adType = adType;
    }
    /**
     * Lint flags calls from code that can run below API 15.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public native void run();
}

/*
 * A Runnable that captures one AdConfig in a final field at construction; its native run takes no
 * other input.
 */
package app.ad.cache;

import android.support.util.PFm5Lgp2X8;

import com.vivo.ad.model.AdConfig;

public class AdCacheManager$SaveTask implements Runnable {

    public final AdConfig item;

    static {
        PFm5Lgp2X8.classes2Init0(79);
    }

    public AdCacheManager$SaveTask(AdConfig adItem) {
        this.item = adItem;
    }

    @Override
    public native void run();
}

package app.ads.box.util;

import android.support.util.xgtgU8lt;
import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    static {
        xgtgU8lt.classes2Init0(169);
    }

    public LayoutListener(View view) {
        this.view = view;
    }

    @Override
    public native void onGlobalLayout();
}

/*
 * Click listener that keeps a final reference to its GuideView and handles each tap in the native
 * onClick.
 */
package app.ads.banner.view;

import android.support.util.xgtgU8lt;
import android.view.View;

public class OuterClickListener implements View.OnClickListener {
     public final GuideView guide;
     static {
        xgtgU8lt.classes2Init0(215);
     }
     public OuterClickListener(GuideView guide) {
        this.guide = guide;
     }
     @Override
     public native void onClick(View view);
 }

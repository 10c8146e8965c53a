package com.vivo.mobilead.unified.base.view.widget.video;

import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Builds the video node of an ad template (id 8002): the frame the ad's video plays in. */
public class VideoViewBuilder implements ViewBase.IBuilder {

    @Override
    public ViewBase build(VafContext c, ViewCache cache) {
        return new VideoNode(c, cache);
    }

    static class VideoNode extends NativeViewBase {
        VideoNode(VafContext c, ViewCache cache) {
            super(c, cache);
            __mNative = new FrameLayout(c.forViewConstruction());
        }
    }
}

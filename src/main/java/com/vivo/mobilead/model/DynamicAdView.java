package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

/** An ad drawn from a template: the template context, the container view it built, and its density ratio. */
public class DynamicAdView {
    private final VafContext vafContext;
    private final View container;
    private float densityRatio = 1f;

    public DynamicAdView(VafContext vafContext, View container) {
        this.vafContext = vafContext;
        this.container = container;
    }

    public void setDensityRatio(float densityRatio) {
        this.densityRatio = densityRatio;
    }

    public View getView() {
        return container;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    /** Takes the container off the screen it was added to. */
    public void destroy() {
        if (container.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) container.getParent()).removeView(container);
        }
    }
}

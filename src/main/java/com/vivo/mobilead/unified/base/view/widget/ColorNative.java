package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.view.DynamicCondition;

/** The view of a template's colour node: a plain area in its colour, at its opacity. */
public class ColorNative extends View {
    private DynamicCondition dynamicCondition;
    private ViewBase viewBase;
    private int clickArea;

    public ColorNative(Context context) {
        super(context);
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    /** The area a click on this view reports. */
    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void setOpacity(float opacity) {
        setAlpha(opacity);
    }
}

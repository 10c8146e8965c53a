/*
 * Wraps one View: measuring and layout go straight to it, and applyStyle writes pending padding
 * and layout params once, then resets each source so the next call does not apply them again.
 */
package app.ui.layout.element;

import app.ui.component.PaddingSource;
import app.ui.component.SizeParams;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout element backed by a single {@link android.view.View}.
 */
public class ViewLayoutElement<V extends View> extends BaseLayoutElement<V> {
    /**
     * Must be set before any call, since every method dereferences it.
     */
    public V view;

    @Override // app.ui.layout.element.LayoutElement
    public void measure(int widthSpec, int heightSpec) {
        this.view.measure(widthSpec, heightSpec);
    }

    @Override // app.ui.layout.element.LayoutElement
    public int getMeasuredHeight() {
        return this.view.getMeasuredHeight();
    }

    @Override // app.ui.layout.element.LayoutElement
    public void layout(int left, int top, int right, int bottom) {
        this.view.layout(left, top, right, bottom);
    }

    @Override // app.ui.layout.element.LayoutElement
    public void applyStyle() {
        PaddingSource ruleMatcher = this.component.getRuleMatcher();
        // Reset runs only after padding is applied, so padding stays pending until hasPadding
        // reports it.
        if (ruleMatcher.hasPadding()) {
            this.view.setPadding(ruleMatcher.getLeft(), ruleMatcher.getTop(), ruleMatcher.getRight(), ruleMatcher.getBottom());
            ruleMatcher.reset();
        }
        ViewGroupLayoutElement parentLayer = this.component.getParentLayer();
        // With no parent layer, or with a view that has no layout params yet, the size changes
        // stay dirty for a later call.
        if (parentLayer == null || this.view.getLayoutParams() == null) {
            return;
        }
        SizeParams attributes = this.component.getAttributes();
        if (attributes.isDirty()) {
            // The parent's createChildLayoutParams builds the params, so the parent's kind decides
            // their class.
            this.view.setLayoutParams(parentLayer.createChildLayoutParams(attributes));
            attributes.reset();
        }
    }

    @Override // app.ui.layout.element.LayoutElement
    public int getMeasuredWidth() {
        return this.view.getMeasuredWidth();
    }

    public void setClipChildren2(boolean clipChildren) {
        V v = this.view;
        // Views that are not a ViewGroup ignore the call.
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(clipChildren);
        }
    }
}

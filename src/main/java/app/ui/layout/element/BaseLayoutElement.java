/*
 * Keeps a view's size, margins and padding in step with its component's SizeParams and
 * PaddingSource, and derives one measure spec from the other through an aspect ratio.
 * applyLayoutParams writes values into the view only when update(width, height) reports a change,
 * then always calls applyAllAttributes. measureWithAspect records in aspectFromWidth which side it
 * derived, and measureFromParent reads that flag later to rebuild the specs under an AT_MOST
 * parent limit. When a group's size changes, updateMeasuredSize passes the new size down to each
 * child's content through applyLayoutParams.
 */
package app.ui.layout.element;

import app.ui.component.PaddingSource;
import app.ui.component.SizeParams;
import app.ui.component.ViewComponent;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for layout elements of a component; applies size, margins and padding
 * and keeps the view's aspect ratio while measuring.
 */
public abstract class BaseLayoutElement<V extends View> implements LayoutElement {
    /**
     * Must be true, and the component a ViewGroupLayoutElement, before measureWithAspect passes
     * sizes to children.
     */
    public boolean childrenMeasured;
    /**
     * Holds the last width sent to children; it starts at 0, so a first 0 by 0 size is treated as
     * unchanged and skipped.
     */
    public int measuredWidth;
    /**
     * Stays null until measureWithAspect derives a spec; true means the width was computed from
     * the height, false the reverse.
     */
    public Boolean aspectFromWidth;
    public ViewComponent<BaseLayoutElement<V>, V> component;
    public int measuredHeight;
    /**
     * When false, applyLayoutParams does nothing at all, not even applyAllAttributes.
     */
    public boolean adjustEnabled;

    public void applyLayoutParams(int width, int height) {
        if (!this.adjustEnabled) {
            return;
        }
        SizeParams attributes = this.component.getAttributes();
        V view = this.component.getView();
        // With no view, neither padding nor attributes are applied.
        if (view == null) {
            return;
        }
        if (attributes.update(width, height)) {
            // The cast needs the view to already carry MarginLayoutParams, or it throws
            // ClassCastException; the fields are changed in place and setLayoutParams is not
            // called.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.width = attributes.getWidth();
            marginLayoutParams.height = attributes.getHeight();
            marginLayoutParams.leftMargin = attributes.getLeftMargin();
            marginLayoutParams.rightMargin = attributes.getRightMargin();
            marginLayoutParams.topMargin = attributes.getTopMargin();
            marginLayoutParams.bottomMargin = attributes.getBottomMargin();
        }
        PaddingSource ruleMatcher = this.component.getRuleMatcher();
        if (ruleMatcher.update(width, height)) {
            view.setPadding(ruleMatcher.getLeft(), ruleMatcher.getTop(), ruleMatcher.getRight(), ruleMatcher.getBottom());
        }
        // Runs on every call that reaches this point, even when neither update reported a change.
        this.component.applyAllAttributes();
    }

    public Pair<Integer, Integer> measureWithAspect(int widthSpec, int heightSpec) {
        SizeParams attributes = this.component.getAttributes();
        float aspectRatio = attributes.getAspectRatio();
        if (aspectRatio > 0.0F) {
            // Only one side may be 0: with a ratio of 2.0 and a height spec of 100, the width
            // becomes (int)(200.0 + 0.5) = 200, EXACTLY.
            if (attributes.getWidth() == 0 && attributes.getHeight() != 0) {
                double size = View.MeasureSpec.getSize(heightSpec) * aspectRatio;
                Double.isNaN(size);
                Double.isNaN(size);
                widthSpec = View.MeasureSpec.makeMeasureSpec((int) (size + 0.5d), View.MeasureSpec.EXACTLY);
                this.aspectFromWidth = true;
            } else if (attributes.getWidth() != 0 && attributes.getHeight() == 0) {
                double size = View.MeasureSpec.getSize(widthSpec) / aspectRatio;
                Double.isNaN(size);
                Double.isNaN(size);
                heightSpec = View.MeasureSpec.makeMeasureSpec((int) (size + 0.5d), View.MeasureSpec.EXACTLY);
                this.aspectFromWidth = false;
            }
        }
        if (this.childrenMeasured && (this.component instanceof ViewGroupLayoutElement)) {
            updateMeasuredSize(widthSpec, heightSpec);
        }
        return new Pair<>(Integer.valueOf(widthSpec), Integer.valueOf(heightSpec));
    }

    public void updateMeasuredSize(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (this.measuredWidth == width && this.measuredHeight == height) {
            return;
        }
        this.measuredWidth = width;
        this.measuredHeight = height;
        // Throws ClassCastException unless the component is a ViewGroupLayoutElement, which
        // measureWithAspect checks before calling.
        ViewGroupLayoutElement viewGroupLayoutElement = (ViewGroupLayoutElement) this.component;
        int childCount = viewGroupLayoutElement.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroupLayoutElement.getChild(i).getContent().applyLayoutParams(width, height);
        }
    }

    /**
     * Returns null here; ViewGroupLayoutElement.createChildLayoutParams forwards to this method
     * through its content.
     */
    public ViewGroup.LayoutParams createLayoutParams(SizeParams sizeParams) {
        return null;
    }

    public boolean isAdjustEnabled() {
        return this.adjustEnabled;
    }

    public Pair<Integer, Integer> measureFromParent(int parentWidthSpec, int parentHeightSpec) {
        Boolean aspectFromWidth = this.aspectFromWidth;
        if (aspectFromWidth == null) {
            // Null tells the caller there is nothing to redo because measureWithAspect never
            // derived a side.
            return null;
        }
        int widthSpec;
        int heightSpec;
        if (aspectFromWidth.booleanValue()) {
            // Only an AT_MOST parent height causes a recompute, and a limit equal to
            // getContentState also returns null.
            if (View.MeasureSpec.getMode(parentHeightSpec) != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int size = View.MeasureSpec.getSize(parentHeightSpec);
            int contentSize = this.component.getContentState();
            if (size == contentSize) {
                return null;
            }
            // With a limit of 400, content 300 and a ratio of 1.5, the width is 450 EXACTLY and
            // the height 300 AT_MOST.
            double aspectRatio = contentSize * this.component.getAttributes().getAspectRatio();
            Double.isNaN(aspectRatio);
            widthSpec = View.MeasureSpec.makeMeasureSpec((int) (aspectRatio + 0.5d), View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(contentSize, View.MeasureSpec.AT_MOST);
        } else {
            if (View.MeasureSpec.getMode(parentWidthSpec) != View.MeasureSpec.AT_MOST) {
                return null;
            }
            int size = View.MeasureSpec.getSize(parentWidthSpec);
            int contentSize = this.component.getContentWidth();
            if (size == contentSize) {
                return null;
            }
            // With a limit of 500, content width 400 and a ratio of 2.0, the height is 200 EXACTLY
            // and the width 400 AT_MOST.
            double aspectRatio = contentSize / this.component.getAttributes().getAspectRatio();
            Double.isNaN(aspectRatio);
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) (aspectRatio + 0.5d), View.MeasureSpec.EXACTLY);
            widthSpec = View.MeasureSpec.makeMeasureSpec(contentSize, View.MeasureSpec.AT_MOST);
        }
        return new Pair<>(Integer.valueOf(widthSpec), Integer.valueOf(heightSpec));
    }
}

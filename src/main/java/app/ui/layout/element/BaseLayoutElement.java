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
    public boolean childrenMeasured;
    public int measuredWidth;
    public Boolean aspectFromWidth;
    /**
     * Set by measureWithAspect and read by measureFromParent: null until an aspect ratio has
     * derived one side; true when width was derived from height, false when height was derived
     * from width.
     */
    public ViewComponent<BaseLayoutElement<V>, V> component;
    public int measuredHeight;
    public boolean adjustEnabled;

    /**
     * Runs only while adjustEnabled is set and the component has a view. The view's layout params
     * must be MarginLayoutParams, because they are cast without a check.
     */
    public void applyLayoutParams(int i, int i2) {
        if (!this.adjustEnabled) {
            return;
        }
        SizeParams attributes = this.component.getAttributes();
        V view = this.component.getView();
        if (view == null) {
            return;
        }
        if (attributes.update(i, i2)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.width = attributes.getWidth();
            marginLayoutParams.height = attributes.getHeight();
            marginLayoutParams.leftMargin = attributes.getLeftMargin();
            marginLayoutParams.rightMargin = attributes.getRightMargin();
            marginLayoutParams.topMargin = attributes.getTopMargin();
            marginLayoutParams.bottomMargin = attributes.getBottomMargin();
        }
        // Padding is reapplied only when update reports a change, but applyAllAttributes below
        // runs on every call.
        PaddingSource ruleMatcher = this.component.getRuleMatcher();
        if (ruleMatcher.update(i, i2)) {
            view.setPadding(ruleMatcher.getLeft(), ruleMatcher.getTop(), ruleMatcher.getRight(), ruleMatcher.getBottom());
        }
        this.component.applyAllAttributes();
    }

    public Pair<Integer, Integer> measureWithAspect(int i, int i2) {
        SizeParams attributes = this.component.getAttributes();
        float aspectRatio = attributes.getAspectRatio();
        // Applies only when the ratio is positive and exactly one of width and height is 0.
        // Otherwise both specs come back unchanged and aspectFromWidth keeps its earlier value.
        if (aspectRatio > 0.0F) {
            if (attributes.getWidth() == 0 && attributes.getHeight() != 0) {
                // Example: a height of 200 with a ratio of 1.5 gives an exact width of 300. Adding
                // 0.5 before truncating rounds half up.
                double size = View.MeasureSpec.getSize(i2) * aspectRatio;
                Double.isNaN(size);
                Double.isNaN(size);
                i = View.MeasureSpec.makeMeasureSpec((int) (size + 0.5d), 1073741824);
                this.aspectFromWidth = true;
            } else if (attributes.getWidth() != 0 && attributes.getHeight() == 0) {
                // Example: a width of 301 with a ratio of 2 gives 150.5, which rounds to an exact
                // height of 151.
                double size2 = View.MeasureSpec.getSize(i) / aspectRatio;
                Double.isNaN(size2);
                Double.isNaN(size2);
                i2 = View.MeasureSpec.makeMeasureSpec((int) (size2 + 0.5d), 1073741824);
                this.aspectFromWidth = false;
            }
        }
        if (this.childrenMeasured && (this.component instanceof ViewGroupLayoutElement)) {
            updateMeasuredSize(i, i2);
        }
        return new Pair<>(Integer.valueOf(i), Integer.valueOf(i2));
    }

    public void updateMeasuredSize(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        // Returns early when the size is unchanged, so children are not re-adjusted on every
        // measure pass.
        if (this.measuredWidth == size && this.measuredHeight == size2) {
            return;
        }
        this.measuredWidth = size;
        this.measuredHeight = size2;
        ViewGroupLayoutElement viewGroupLayoutElement = (ViewGroupLayoutElement) this.component;
        int childCount = viewGroupLayoutElement.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            viewGroupLayoutElement.getChild(i3).getContent().applyLayoutParams(size, size2);
        }
    }

    public ViewGroup.LayoutParams createLayoutParams(SizeParams sizeParams) {
        return null;
    }

    public boolean isAdjustEnabled() {
        return this.adjustEnabled;
    }

    /**
     * Returns null when no side was derived, when the relevant spec is not AT_MOST, or when its
     * size already equals the content value. Any of these means no remeasure.
     */
    public Pair<Integer, Integer> measureFromParent(int i, int i2) {
        Boolean bool = this.aspectFromWidth;
        if (bool == null) {
            return null;
        }
        int widthSpec;
        int heightSpec;
        if (bool.booleanValue()) {
            if (View.MeasureSpec.getMode(i2) != Integer.MIN_VALUE) {
                return null;
            }
            int size = View.MeasureSpec.getSize(i2);
            int contentSize = this.component.getContentState();
            if (size == contentSize) {
                return null;
            }
            // Example: with a content value of 100 and a ratio of 1.5, the width is exactly 150
            // and the height is at most 100.
            double aspectRatio = contentSize * this.component.getAttributes().getAspectRatio();
            Double.isNaN(aspectRatio);
            widthSpec = View.MeasureSpec.makeMeasureSpec((int) (aspectRatio + 0.5d), 1073741824);
            heightSpec = View.MeasureSpec.makeMeasureSpec(contentSize, Integer.MIN_VALUE);
        } else {
            if (View.MeasureSpec.getMode(i) != Integer.MIN_VALUE) {
                return null;
            }
            int size2 = View.MeasureSpec.getSize(i);
            int contentSize2 = this.component.getContentWidth();
            if (size2 == contentSize2) {
                return null;
            }
            // Example: with a content value of 120 and a ratio of 2, the height is exactly 60 and
            // the width is at most 120.
            double aspectRatio2 = contentSize2 / this.component.getAttributes().getAspectRatio();
            Double.isNaN(aspectRatio2);
            heightSpec = View.MeasureSpec.makeMeasureSpec((int) (aspectRatio2 + 0.5d), 1073741824);
            widthSpec = View.MeasureSpec.makeMeasureSpec(contentSize2, Integer.MIN_VALUE);
        }
        return new Pair<>(Integer.valueOf(widthSpec), Integer.valueOf(heightSpec));
    }
}

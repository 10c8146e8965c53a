package app.ui.layout.element;

/**
 * Measures, lays out and styles the view of a component.
 */
public interface LayoutElement {

    /** Measures the view with the given measure specs. */
    void measure(int widthSpec, int heightSpec);

    /** Returns the measured height after {@link #measure(int, int)}. */
    int getMeasuredHeight();

    /** Positions the view within the given bounds. */
    void layout(int left, int top, int right, int bottom);

    /** Applies pending padding and layout params to the view. */
    void applyStyle();

    /** Returns the measured width after {@link #measure(int, int)}. */
    int getMeasuredWidth();
}

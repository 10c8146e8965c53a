package app.ui.layout.element;

/**
 * Measures, lays out and styles the view of a component.
 */
public interface LayoutElement {

    /** Measures the view with the given measure specs. */
    void measure(int i, int i2);

    /** Returns the measured height after {@link #measure(int, int)}. */
    int getMeasuredHeight();

    /** Positions the view within the given bounds. */
    void layout(int i, int i2, int i3, int i4);

    /** Applies pending padding and layout params to the view. */
    void applyStyle();

    /** Returns the measured width after {@link #measure(int, int)}. */
    int getMeasuredWidth();
}

/*
 * Each of its six methods, whatever the arguments, ends with throw null, raising a
 * NullPointerException, so none returns normally.
 */
package app.ui.layout.element;

public class GestureHandler {
    public void reset() {
        throw null;
    }

    public void clear() {
        throw null;
    }

    public void setClickable(boolean clickable) {
        throw null;
    }

    public void recycle() {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void setFocusable(boolean focusable) {
        throw null;
    }
}

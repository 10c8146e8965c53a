package app.ui.touch.swipe;

import android.view.View;

import org.json.JSONArray;

/**
 * An area of the parent, [left, top, right, bottom] in pixels, turned into the translations that
 * keep a view inside it. Without an area the range is the parent itself when parentByDefault is
 * set, and unbounded otherwise.
 */
public class ValueRange {

    public final JSONArray area;
    public final boolean parentByDefault;
    public float minX = -Float.MAX_VALUE;
    public float maxX = Float.MAX_VALUE;
    public float minY = -Float.MAX_VALUE;
    public float maxY = Float.MAX_VALUE;

    public ValueRange(JSONArray area, boolean parentByDefault) {
        this.area = area != null && area.length() >= 4 ? area : null;
        this.parentByDefault = parentByDefault;
    }

    /** Takes the view's place in its parent as it stands now. */
    public void snapshot(View view) {
        float left;
        float top;
        float right;
        float bottom;
        if (area != null) {
            left = (float) area.optDouble(0);
            top = (float) area.optDouble(1);
            right = (float) area.optDouble(2);
            bottom = (float) area.optDouble(3);
        } else if (parentByDefault && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            left = 0;
            top = 0;
            right = parent.getWidth();
            bottom = parent.getHeight();
        } else {
            return;
        }
        minX = left - view.getLeft();
        maxX = right - view.getRight();
        minY = top - view.getTop();
        maxY = bottom - view.getBottom();
    }

    public float getMinX() {
        return minX;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }
}

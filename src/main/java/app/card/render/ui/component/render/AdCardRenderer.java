package app.card.render.ui.component.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A component's drawing state: it keeps the last value of each drawn property and tells whether a
 * new one changes the drawing (and so needs a redraw).
 */
public class AdCardRenderer implements AdCardDecor {

    public final List<AdCardDecor> decors = new ArrayList<>();
    private final Map<String, Object> last = new HashMap<>();

    public void bind(AdCardDecor decor) {
        decors.add(decor);
    }

    private boolean changed(String name, Object value) {
        Object old = last.put(name, value);
        return !Arrays.deepEquals(new Object[]{old}, new Object[]{value});
    }

    public boolean shouldInvalidate(int radius) {
        return changed("radius", radius);
    }

    public boolean shouldInvalidateValue(int value) {
        return changed("value", value);
    }

    public boolean shouldInvalidateFlags(int flags) {
        return changed("flags", flags);
    }

    public boolean shouldInvalidateIndices(int[] indices) {
        return changed("indices", indices);
    }

    public boolean shouldInvalidateArray(Object[] array) {
        return changed("array", array);
    }

    public boolean shouldInvalidateRect(int[] rect) {
        return changed("rect", rect);
    }
}

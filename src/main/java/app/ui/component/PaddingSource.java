package app.ui.component;

import java.util.HashMap;
import java.util.Map;

import app.card.render.ui.model.AdCardProperty;

/**
 * A component's padding: "paddingLeft", "paddingTop", "paddingRight", "paddingBottom" (sizes,
 * resolved against the parent's size). A change stays pending until the view takes it.
 */
public class PaddingSource {

    public static final String[] NAMES = {"paddingLeft", "paddingTop", "paddingRight", "paddingBottom"};

    public final Map<String, AdCardProperty> properties = new HashMap<>();
    public final int[] resolved = new int[4];
    public int parentWidth;
    public int parentHeight;
    public boolean pending;

    public boolean applyRule(String key, AdCardProperty param) {
        for (String name : NAMES) {
            if (name.equals(key)) {
                properties.put(key, param);
                update(parentWidth, parentHeight);
                pending = true;
                return true;
            }
        }
        return false;
    }

    /** Resolves the padding against the parent's size; true when a side changed. */
    public boolean update(int width, int height) {
        parentWidth = width;
        parentHeight = height;
        return SizeParams.resolve(NAMES, properties, resolved, width, height);
    }

    public int getLeft() {
        return resolved[0];
    }

    public int getTop() {
        return resolved[1];
    }

    public int getRight() {
        return resolved[2];
    }

    public int getBottom() {
        return resolved[3];
    }

    public boolean hasPadding() {
        return pending;
    }

    public void reset() {
        pending = false;
    }
}

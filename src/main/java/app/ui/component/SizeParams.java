package app.ui.component;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import app.card.render.ui.model.AdCardProperty;

/**
 * A component's layout size: "width", "height" and the margins "marginLeft", "marginTop",
 * "marginRight", "marginBottom" (sizes, resolved against the parent's size), and "aspectRatio"
 * (width / height; a side of 0 is then derived from the other). Unset sides wrap their content.
 */
public class SizeParams {

    public static final String[] NAMES = {"width", "height", "marginLeft", "marginTop", "marginRight", "marginBottom"};

    public final Map<String, AdCardProperty> properties = new HashMap<>();
    public final int[] resolved = {ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0};
    public int parentWidth;
    public int parentHeight;
    public float aspectRatio;
    public boolean dirty;

    public boolean applyAttribute(String key, AdCardProperty param) {
        if ("aspectRatio".equals(key)) {
            aspectRatio = param.getFloatValue();
            dirty = true;
            return true;
        }
        for (String name : NAMES) {
            if (name.equals(key)) {
                properties.put(key, param);
                update(parentWidth, parentHeight);
                dirty = true;
                return true;
            }
        }
        return false;
    }

    /** Resolves the sizes against the parent's size; true when one of them changed. */
    public boolean update(int width, int height) {
        parentWidth = width;
        parentHeight = height;
        return resolve(NAMES, properties, resolved, width, height);
    }

    /** Resolves the named sizes that are set into resolved; true when one of them changed. */
    static boolean resolve(String[] names, Map<String, AdCardProperty> properties, int[] resolved, int width, int height) {
        boolean changed = false;
        for (int i = 0; i < names.length; i++) {
            AdCardProperty property = properties.get(names[i]);
            if (property == null) {
                continue;
            }
            int size = property.getSize().resolve(width, height);
            if (size != resolved[i]) {
                resolved[i] = size;
                changed = true;
            }
        }
        return changed;
    }

    public int getWidth() {
        return resolved[0];
    }

    public int getHeight() {
        return resolved[1];
    }

    public int getLeftMargin() {
        return resolved[2];
    }

    public int getTopMargin() {
        return resolved[3];
    }

    public int getRightMargin() {
        return resolved[4];
    }

    public int getBottomMargin() {
        return resolved[5];
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void reset() {
        dirty = false;
    }
}

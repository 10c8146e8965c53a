package app.card.render.ui.model;

import org.json.JSONObject;

/**
 * A property value of a card: a number, a flag, a text or a JSON array. A plain value evaluates to
 * itself whatever the data.
 */
public class AdCardProperty {

    public final Object value;

    public AdCardProperty(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public Object evaluate(JSONObject data) {
        return value;
    }

    public float getFloatValue() {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    public int getIntValue() {
        return (int) getFloatValue();
    }

    public Size getSize() {
        return new Size(value);
    }

    @Override
    public String toString() {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * A size: a number of pixels, or a share of the width or height written "50%w" or "50%h".
     */
    public static class Size {
        public final Object value;

        public Size(Object value) {
            this.value = value;
        }

        public int resolve(int width, int height) {
            if (value instanceof String) {
                String text = ((String) value).trim();
                if (text.endsWith("%w") || text.endsWith("%h")) {
                    float share = new AdCardProperty(text.substring(0, text.length() - 2)).getFloatValue();
                    int base = text.endsWith("%w") ? width : height;
                    return Math.round(base * share / 100);
                }
            }
            return Math.round(new AdCardProperty(value).getFloatValue());
        }
    }
}

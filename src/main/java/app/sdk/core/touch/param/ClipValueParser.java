package app.sdk.core.touch.param;

/** Reads a clip size from a config value: a number, or a number in text; anything else is 0. */
public class ClipValueParser {

    private final int radius;

    private ClipValueParser(int radius) {
        this.radius = radius;
    }

    public static ClipValueParser parse(Object value) {
        if (value instanceof Number) {
            return new ClipValueParser(((Number) value).intValue());
        }
        if (value instanceof String) {
            try {
                return new ClipValueParser((int) Float.parseFloat(((String) value).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return new ClipValueParser(0);
    }

    public int getRadius() {
        return radius;
    }
}

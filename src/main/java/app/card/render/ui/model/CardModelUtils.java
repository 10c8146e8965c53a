package app.card.render.ui.model;

import android.util.Pair;

import org.json.JSONArray;

import app.card.render.ui.RenderContext;

/** Turns property values into the forms the component applies, and observes data values. */
public class CardModelUtils {

    public interface IntListener {
        void onValueChanged(int value);
    }

    public interface ArrayListener {
        void onArrayChanged(Object[] array);
    }

    /** [left, top, right, bottom] sizes; null when the value is no such array. */
    public static int[] toRect(AdCardProperty param, int width, int height) {
        if (!(param.value instanceof JSONArray) || ((JSONArray) param.value).length() != 4) {
            return null;
        }
        return toIndices(param, width, height);
    }

    public static int toInt(AdCardProperty param) {
        return param.getIntValue();
    }

    /** Each element of the array as a size; a single value gives one. */
    public static int[] toIndices(AdCardProperty param, int width, int height) {
        if (!(param.value instanceof JSONArray)) {
            return new int[]{param.getSize().resolve(width, height)};
        }
        JSONArray array = (JSONArray) param.value;
        int[] result = new int[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new AdCardProperty(array.opt(i)).getSize().resolve(width, height);
        }
        return result;
    }

    /** [x, y], either of them null to leave that axis; null when the value is no array. */
    public static Pair<Float, Float> toTranslation(AdCardProperty param) {
        if (!(param.value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) param.value;
        return new Pair<>(floatAt(array, 0), floatAt(array, 1));
    }

    /** [x, y] like a translation; a single number scales both axes. */
    public static Pair<Float, Float> toScale(AdCardProperty param) {
        if (param.value instanceof Number) {
            float scale = param.getFloatValue();
            return new Pair<>(scale, scale);
        }
        return toTranslation(param);
    }

    private static Float floatAt(JSONArray array, int index) {
        if (array.isNull(index)) {
            return null;
        }
        return new AdCardProperty(array.opt(index)).getFloatValue();
    }

    /** Hears each change of the data value that the property names. */
    public static void observe(AdCardProperty key, RenderContext.DataSource dataSource, final IntListener listener) {
        dataSource.observe(key.toString(), new RenderContext.DataSource.Observer() {
            @Override
            public void onChanged(Object value) {
                listener.onValueChanged(new AdCardProperty(value).getIntValue());
            }
        });
    }

    /** Hears each change of the data array that the property names. */
    public static void observeArray(AdCardProperty key, RenderContext.DataSource dataSource, final ArrayListener listener) {
        dataSource.observe(key.toString(), new RenderContext.DataSource.Observer() {
            @Override
            public void onChanged(Object value) {
                JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
                Object[] items = new Object[array.length()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = array.opt(i);
                }
                listener.onArrayChanged(items);
            }
        });
    }
}

package app.card.render.ui.model;

import org.json.JSONObject;

/**
 * A property read from the card's data under a key. It evaluates to null when the data lacks the
 * key (the property then stays as it is); its evaluator, used for the first values, falls back to
 * the default value instead.
 */
public class CardExpression extends AdCardProperty {

    public final String key;

    public CardExpression(String key, Object defaultValue) {
        super(defaultValue);
        this.key = key;
    }

    @Override
    public Object evaluate(JSONObject data) {
        if (data == null || data.isNull(key)) {
            return null;
        }
        return data.opt(key);
    }

    public AdCardProperty getEvaluator() {
        return new AdCardProperty(value) {
            @Override
            public Object evaluate(JSONObject data) {
                Object found = CardExpression.this.evaluate(data);
                return found != null ? found : value;
            }
        };
    }
}

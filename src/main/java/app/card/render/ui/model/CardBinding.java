package app.card.render.ui.model;

import org.json.JSONArray;

/** Binds the rows that an expression reads from the card's data (JSON array text). */
public class CardBinding {

    public final CardExpression expression;
    public JSONArray rows;

    public CardBinding(CardExpression expression) {
        this.expression = expression;
    }

    public CardExpression getExpression() {
        return expression;
    }

    public void apply(JSONArray rows) {
        this.rows = rows;
    }
}

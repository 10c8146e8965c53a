package app.card.render.ui.model;

public class CardValueFactory {

    public static CardValue of(Object value) {
        return new CardValue(value);
    }
}

package app.card.render.ui.model;

/** A resolved property value; two are equal when their values are. */
public class CardValue extends AdCardProperty {

    public CardValue(Object value) {
        super(value);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CardValue)) {
            return false;
        }
        Object other = ((CardValue) o).value;
        return value == null ? other == null : other != null && value.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.toString().hashCode();
    }
}

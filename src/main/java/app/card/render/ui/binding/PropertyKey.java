package app.card.render.ui.binding;

/** The name of a bound property. */
public class PropertyKey {

    public final String name;

    public PropertyKey(String name) {
        this.name = name;
    }
}

package app.card.render.ui.component.render;

/** Something drawn on a card component; bound to the component's renderer. */
public interface AdCardDecor {
}

package app.registry.box;

/** Told about the box ad by the game SDK's native side. */
public interface BoxAdListener {
}

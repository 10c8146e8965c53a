package app.registry.keys;

/**
 * Registry key under which com.melsatia.CallbackRegistry files its component.
 */
public interface ComponentKey {
}

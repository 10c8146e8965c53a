package app.registry.keys;

/**
 * Registry key under which ServiceRegistry and com.component.ComponentRegistry file their components.
 */
public interface ServiceKey {
}

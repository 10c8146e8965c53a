package app.registry;

/**
 * Base of the SDK components of the registry (ContextSdkImpl).
 */
public class ComponentRegistry {
}

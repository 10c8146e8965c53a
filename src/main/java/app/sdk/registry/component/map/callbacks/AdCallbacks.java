package app.sdk.registry.component.map.callbacks;

/**
 * Registry key under which com.welnofen.ServiceRegistry files the lifecycle service.
 */
public interface AdCallbacks {
}

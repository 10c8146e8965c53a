package app.ad.base;

/**
 * Base of the SDK components (PayApi, ContextSdkImpl, the ad loaders and registries).
 */
public class ComponentRegistry {
}

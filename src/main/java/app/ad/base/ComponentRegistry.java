package app.ad.base;

/**
 * Base of the SDK components (PayApi, the ad loaders and registries).
 */
public class ComponentRegistry {
}

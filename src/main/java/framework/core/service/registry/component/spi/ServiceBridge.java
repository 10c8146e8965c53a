package framework.core.service.registry.component.spi;

/**
 * Registry key under which com.jalletia.ComponentRegistry files ServiceBridgeImpl.
 */
public interface ServiceBridge {
}

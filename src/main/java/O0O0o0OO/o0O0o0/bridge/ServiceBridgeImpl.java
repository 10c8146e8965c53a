package O0O0o0OO.o0O0o0.bridge;

import framework.core.service.registry.component.spi.ServiceBridge;

/**
 * The one ServiceBridge that com.jalletia.ComponentRegistry files; used by native code.
 */
public class ServiceBridgeImpl implements ServiceBridge {
}

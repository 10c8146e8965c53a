package O0O0o0OO.o0O0o0.core.common.registry.key;

/**
 * Registry key under which com.app.modules.ModuleRegistry files its component.
 */
public interface ModuleKey {
}

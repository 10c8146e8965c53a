package app.core.common.api.registry.login.callback;

/**
 * Login listener handed to LoginManager; called by native code.
 */
public interface GestureHandler {
}

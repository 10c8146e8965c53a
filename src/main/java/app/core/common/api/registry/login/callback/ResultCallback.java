package app.core.common.api.registry.login.callback;

/**
 * Told the outcome of a login; LoginManager keeps these; called by native code.
 */
public interface ResultCallback {
}

package app.core.common.api.registry.login.callback;

/**
 * Account data of a logged-in player (AccountData).
 */
public interface AppStub {
}

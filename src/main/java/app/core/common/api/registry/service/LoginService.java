package app.core.common.api.registry.service;

import app.core.common.api.registry.login.callback.ResultCallback;

/**
 * The login service (LoginServiceImpl).
 */
public interface LoginService {
    void OOooO0oo(ResultCallback callback);
}

package com.vivo.unionsdk.pay;

/**
 * The account read from the H5 login cookie: open id, token and session id.
 */
public class LoginInfo extends PluginConfig {
    public LoginInfo(String openId, String token, String sessionId) {
        super(openId, token, sessionId);
    }
}

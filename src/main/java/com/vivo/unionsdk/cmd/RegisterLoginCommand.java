package com.vivo.unionsdk.cmd;

/** Registers an account that the game logged in by itself. */
public class RegisterLoginCommand extends BaseCommand {
    public void setCommandParams(String account, String userName, String sessionId, String puuid) {
        put("account", account);
        put("userName", userName);
        put("sessionId", sessionId);
        put("puuid", puuid);
    }
}

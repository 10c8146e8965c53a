package com.vivo.unionsdk.cmd;

/** Asks the service app to log the account out. */
public class ClientRequestLogoutCommand extends BaseCommand {
    public void setCommandParams(int reason) {
        put("reason", reason);
    }
}

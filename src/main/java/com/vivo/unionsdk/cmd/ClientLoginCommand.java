package com.vivo.unionsdk.cmd;

/** Reports the account the game logged in with. */
public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(String uuid, boolean ignoredException) {
        put("uuid", uuid);
        put("ignoredException", ignoredException);
    }
}
